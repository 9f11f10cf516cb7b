/*
 * Sits between the offline bundles and HTTP in the chain. On a hit it returns a copy of the stored
 * resource. On a miss it asks the interceptors after it and stores their answer under the URL
 * string.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.FUSION_HEADER_KEY
import com.didi.onehybrid.business.FUSION_HEADER_SOURCE_CACHE
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * Answers from the memory LRU, and keeps there what the interceptors after it fetch.
 */
class ActiveCacheInterceptor : WebResourceInterceptor {

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request
        // Without a URL there is no key, so the cache is skipped and the request goes straight on.
        val url = request.url?.toString() ?: return chain.proceed(request)
        val cached = ActiveLruCacheManager.get(url)
        if (cached != null) {
            // The copy shares the stored byte array but gets its own header map.
            return CacheWebResource().apply {
                mimeType = cached.mimeType
                encoding = cached.encoding
                data = cached.data
                statusCode = cached.statusCode
                // Adding the marker pair replaces any marker the stored headers already had. A
                // resource first fetched over HTTP therefore reads as coming from the cache on its
                // later hits, while the stored entry keeps its own map.
                responseHeaders = (cached.responseHeaders ?: emptyMap()) + (FUSION_HEADER_KEY to FUSION_HEADER_SOURCE_CACHE)
            }
        }
        val fetched = chain.proceed(request)
        if (fetched != null) {
            // Only non-null answers are stored, so a request that got no answer is passed on again
            // the next time.
            ActiveLruCacheManager.put(url, fetched)
        }
        return fetched
    }
}
