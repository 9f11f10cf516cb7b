/*
 * Defines interceptors that answer web resource requests through a chain. Each interceptor
 * receives a Chain, reads its request, and either returns a resource or calls proceed to pass a
 * request on.
 */
package com.didi.onehybrid.business.function.cache

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import java.io.IOException

interface WebResourceInterceptor {

    /**
     * The default body returns null, so implementers only need to provide the chain-based method.
     */
    @Deprecated("replace with intercept(chain: Chain): IWebResourceResponse", ReplaceWith("""intercept(chain: Chain)"""), level = DeprecationLevel.WARNING)
    fun intercept(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse?{
        return null
    }

    @Throws(IOException::class)
    fun intercept(chain: Chain): ICacheWebResource?

    interface Chain {

        val request: ICacheRequest

        fun request(): ICacheRequest = request

        @Throws(Exception::class)
        fun proceed(request: ICacheRequest): ICacheWebResource?
    }
}
