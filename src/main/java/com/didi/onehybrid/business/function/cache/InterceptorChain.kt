/*
 * Each chain knows its position in the shared list. proceed runs the interceptor at that position
 * and hands it a chain one step further on.
 */
package com.didi.onehybrid.business.function.cache

import com.didi.onehybrid.business.function.cache.resource.ICacheRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * Hands a request to the interceptors in order; each one answers it or proceeds to the next.
 */
class InterceptorChain(
    private val interceptors: List<WebResourceInterceptor>,
    private val index: Int,
    override val request: ICacheRequest
) : WebResourceInterceptor.Chain {

    override fun proceed(request: ICacheRequest): ICacheWebResource? {
        // Past the end no interceptor is left, so the request goes unanswered. With three
        // interceptors, the chain at index 3 returns null.
        if (index >= interceptors.size) {
            return null
        }
        // The next chain carries the request given here, not this chain's own, so an interceptor
        // may pass on a changed request.
        return interceptors[index].intercept(InterceptorChain(interceptors, index + 1, request))
    }
}
