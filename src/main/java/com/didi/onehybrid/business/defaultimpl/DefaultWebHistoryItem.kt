/*
 * Exposes an Android WebHistoryItem through IWebHistoryItem, reading each value straight from it
 * on every call; getOriginEntity returns the wrapped platform object itself.
 */
package com.didi.onehybrid.business.defaultimpl

import android.graphics.Bitmap
import android.webkit.WebHistoryItem
import com.didi.onehybrid.api.wrapper.IWebHistoryItem

internal class DefaultWebHistoryItem(private val delegate: WebHistoryItem) : IWebHistoryItem {
    override fun getUrl(): String? = delegate.url

    override fun getOriginalUrl(): String? = delegate.originalUrl

    override fun getTitle(): String? = delegate.title

    override fun getFavicon(): Bitmap?  = delegate.favicon

    override fun getOriginEntity(): Any? = delegate
}
