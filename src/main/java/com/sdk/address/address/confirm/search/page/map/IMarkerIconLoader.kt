/*
 * Chainable marker icon loader contract: set context, default icon and listener, then request an
 * icon by URL and size.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context

interface IMarkerIconLoader {

    fun with(context: Context?): IMarkerIconLoader

    fun defIcon(iconResId: Int): IMarkerIconLoader

    fun loadListener(loaderListener: OnMarkerIconLoaderListener?): IMarkerIconLoader

    fun destroy()

    /**
     * 加载地图标记点图标
     */
    fun loadIcon(url: String, width: Int, height: Int)
}
