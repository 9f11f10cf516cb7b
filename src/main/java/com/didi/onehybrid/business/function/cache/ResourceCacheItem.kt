/*
 * Serves WebView resource requests from a local cache or from a chain of configured interceptors,
 * and otherwise falls back to the parent function item's default handling. shouldInterceptRequest
 * acts only on GET requests that the settings supervisor reports as cacheable. It tries
 * getCachedResponse first; if that yields nothing and interceptors are configured, it runs them
 * starting at index 0. A resource from either step is recorded as a hit and returned. A request
 * that ends without a resource records a miss, unless an exception was thrown before that point.
 */
package com.didi.onehybrid.business.function.cache

import android.content.Context
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.function.cache.resource.CacheRequest
import com.didi.onehybrid.business.function.cache.resource.toWebResponse
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog

class ResourceCacheItem(
    private val supervisor: FusionSettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : FunctionItem() {

    private val TAG = "ResourceCacheItem"

    override fun shouldInterceptRequest(
        view: IWebView?,
        request: IWebResourceRequest?
    ): IWebResourceResponse? {
        FusionLog.log(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            val url = request?.url?.toString()
            // Uppercased so that a lowercase method such as "get" still matches the GET check
            // below.
            val method = request?.method?.uppercase()
            if ("GET" == method && supervisor.isCacheable(
                    view,
                    url
                )
            ) {
                val headers = request?.requestHeaders
                url?.let {
                    var webResource = getCachedResponse(it, headers, view?.activity)
                    if (webResource == null) {
                        if (!supervisor.interceptors.isNullOrEmpty()) {
                            // The chain asks them in order; the first answer is used
                            val cacheRequest = CacheRequest(request?.url, method, headers)
                            // The same request object goes to the constructor and to proceed. A
                            // null result from the chain leaves webResource null, so control falls
                            // through to the miss path.
                            webResource = InterceptorChain(supervisor.interceptors, 0, cacheRequest)
                                .proceed(cacheRequest)?.toWebResponse()
                        }
                    }
                    if (webResource != null) {
                        fusionRuntimeInfo.recordHit(it)
                    }
                    if (webResource != null) {
                        return webResource
                    }
                }
            }
            // Reached for non-GET or non-cacheable requests and for cacheable ones where neither
            // step produced a resource; a null URL records nothing.
            url?.let { fusionRuntimeInfo.recordMiss(it) }
        } catch (t: Throwable) {
            // Any failure, including one thrown by an interceptor, is only printed, and the
            // request then goes to the parent's default handling.
            t.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }

    private fun getCachedResponse(url: String?, headers: Map<String, String>?, context: Context?): IWebResourceResponse? {
        if (url == null) {
            return null
        }
        return null
    }

    companion object {
        private var EXCEPTION_COUNT = 0
    }
}
