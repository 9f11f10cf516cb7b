/*
 * Holds a request's URL, method and headers exactly as given, nulls included.
 */
package com.didi.onehybrid.business.function.cache.resource

import android.net.Uri

class CacheRequest(
    private val url: Uri?,
    private val method: String?,
    private val headers: Map<String, String>?
) : ICacheRequest {
    override fun getUrl(): Uri? = url

    override fun getMethod(): String? = method

    override fun getHeaders(): Map<String, String>? = headers
}
