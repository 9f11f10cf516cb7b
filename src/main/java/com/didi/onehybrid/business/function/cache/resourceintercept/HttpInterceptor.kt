/*
 * Ends the chain and never proceeds. It turns an HTTP answer into a CacheWebResource with its
 * type, encoding, body, status and headers, and marks it as coming from the network.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.FUSION_HEADER_KEY
import com.didi.onehybrid.business.FUSION_HEADER_SOURCE_NET
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.model.FusionHttpRequest
import com.didi.onehybrid.resource.HttpRequestCaller
import com.didi.onehybrid.util.MimeUtil

/**
 * The last of the chain: fetches the resource over HTTP; null when that fails.
 */
class HttpInterceptor(private val caller: HttpRequestCaller = HttpRequestCaller.DEFAULT()) : WebResourceInterceptor {

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        // A null URL or a failed call gives null, which reaches the chain's caller as no answer.
        val url = chain.request.url?.toString() ?: return null
        val response = caller.callHttpRequest(FusionHttpRequest(url, chain.request.headers)) ?: return null
        // "text/css; charset=utf-8" gives the mime type and the encoding
        val contentType = response.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
        return CacheWebResource().apply {
            // Without a Content-Type header the type comes from the URL through MimeUtil, which
            // may give null.
            mimeType = contentType?.substringBefore(';')?.trim() ?: MimeUtil.getMimeType(url)
            // With no charset part, as in "text/html" alone, the text after it is empty, becomes
            // null, and the encoding falls back to UTF-8.
            encoding = contentType?.substringAfter("charset=", "")?.trim()?.ifEmpty { null } ?: "UTF-8"
            data = response.bytes
            statusCode = response.statusCode
            responseHeaders = response.headers + (FUSION_HEADER_KEY to FUSION_HEADER_SOURCE_NET)
        }
    }
}
