package com.didi.onehybrid.business.function.cache

import android.content.Context
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog

class ResourceCacheItem(
    private val context: FusionSettingSupervisor,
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
            // Upper-cased so that a lower-case method such as "get" still matches.
            val method = request?.method?.toUpperCase()
            // Only GET requests that the supervisor reports as cacheable are looked up. Everything
            // else goes straight to the default handling.
            if ("GET" == method && context.isCacheable(
                    view,
                    url
                )
            ) {
                val headers = request?.headers
                url?.let {
                    var webResource = getCachedResponse(it, headers, view?.activity)
                    if (webResource == null) {
                        // Interceptors are consulted only after the cache lookup returns nothing.
                        if (!context.interceptors.isNullOrEmpty()) {
                            // Every interceptor is asked; the last non-null response is used
                            for (interceptor in context.interceptors) {
                                // Calls the deprecated two-argument overload. Interceptors that
                                // implement only intercept(chain) fall back to its default and
                                // return null here.
                                val webResp = interceptor.intercept(view, request)
                                if (webResp != null) {
                                    webResource = webResp
                                }
                            }
                        }
                    }
                    if (webResource != null) {
                        fusionRuntimeInfo.recordHit(it)
                    } else {
                        fusionRuntimeInfo.recordMiss(it)
                    }
                    if (webResource != null) {
                        return webResource
                    }
                }
            }
            url?.let { fusionRuntimeInfo.recordMiss(it) }
        } catch (t: Throwable) {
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
