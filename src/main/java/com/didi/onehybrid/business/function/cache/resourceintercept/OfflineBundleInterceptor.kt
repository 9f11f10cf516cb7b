/*
 * Hands each request unchanged to chain.proceed and returns that result as is, so it never answers
 * a request by itself.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor.Chain
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * offline bundle 资源命中拦截器
 */
class OfflineBundleInterceptor : WebResourceInterceptor {

    private val TAG = "OfflineBundleInterceptor"


    override fun intercept(chain: Chain): ICacheWebResource? {
        val request = chain.request()
        val url = request.getUrl()?.toString() ?: ""
        url.isEmpty()
        return chain.proceed(request)
    }
}
