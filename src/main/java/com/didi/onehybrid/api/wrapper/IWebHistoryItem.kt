/*
 * One history entry: its URL, original URL, title and favicon.
 */
package com.didi.onehybrid.api.wrapper

import android.graphics.Bitmap

interface IWebHistoryItem : IWrapper {
    fun getUrl(): String?
    fun getOriginalUrl(): String?
    fun getTitle(): String?
    fun getFavicon(): Bitmap?
}
