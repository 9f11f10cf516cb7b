/*
 * Wraps a platform web resource request: simple getters forward to it and fall back to false or
 * null. getRequestQuery splits the URL, parses its query into a map, and stores that map in a
 * shared pool keyed by the full URL string.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.WebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.util.UrlUtil
import com.didi.onehybrid.util.pool.UrlParamsPool

class WebResourceRequestImpl(private val origin: WebResourceRequest?) : IWebResourceRequest {
    override fun getUrl (): Uri? { return origin?.url }

    override fun getUrlHost (): String? { return origin?.url?.host }

    override fun isForMainFrame (): Boolean { return origin?.isForMainFrame?:false }

    override fun isRedirect (): Boolean { return origin?.isRedirect?:false }

    override fun hasGesture (): Boolean { return origin?.hasGesture()?:false }

    override fun getMethod (): String? { return origin?.method }

    override fun getRequestHeaders (): Map<String, String>? { return origin?.requestHeaders }

    // Query parameters are parsed once per url and then served from the pool
    override fun getRequestQuery (): Map<String, String>? {
        try {
            // A missing request or URL returns null before the pool is read.
            val url = origin?.url?.toString()?:return null
            var params = UrlParamsPool.cache()[url]
            // An empty cached map counts as a miss, so the URL is split and parsed again.
            if(params == null || params.isEmpty()){
                val parts = UrlUtil.splitUrl(url)
                // With no query part, nothing is stored, and the null or empty value from the
                // lookup is returned.
                if(parts.second!=null && parts.second.isNotEmpty()) {
                    params = UrlUtil.parseParams(parts.second)
                    UrlParamsPool.cache()[url] = params
                }
            }
            return params
        }catch (t:Throwable){
            t.printStackTrace()
        }
        return null
    }

    override fun getOriginEntity (): Any? { return origin }
}
