/*
 * A settable resource that the interceptors fill in. toWebResponse turns any ICacheWebResource
 * into the response the page's WebView receives.
 */
package com.didi.onehybrid.business.function.cache.resource

import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.cache.DummyWebResponse
import java.io.ByteArrayInputStream

class CacheWebResource : ICacheWebResource {
    override var mimeType: String? = null
    override var encoding: String? = null
    override var data: ByteArray? = null
    /**
     * Stays zero until set, and toWebResponse treats zero as no status.
     */
    override var statusCode: Int = 0
    override var responseHeaders: Map<String, String>? = null
}

/**
 * The page's response for this resource. A status below 100 is not an HTTP status (the offline
 * bundle marks its files with one) and leaves the WebView's default, 200.
 */
fun ICacheWebResource.toWebResponse(): IWebResourceResponse {
    // A missing mime type becomes an empty string, a missing encoding becomes UTF-8, and missing
    // data becomes an empty stream, so the response always has a body.
    val response = DummyWebResponse(mimeType ?: "", encoding ?: "UTF-8", ByteArrayInputStream(data ?: ByteArray(0)))
    if (statusCode >= 100) {
        // Every status of 100 or more goes out with the reason phrase "OK".
        response.setStatusCodeAndReasonPhrase(statusCode, "OK")
    }
    response.setResponseHeaders(responseHeaders)
    return response
}
