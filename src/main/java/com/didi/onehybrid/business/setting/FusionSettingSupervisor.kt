/*
 * Holds the fixed interceptor list and the test for which URLs the container may answer itself.
 */
package com.didi.onehybrid.business.setting

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resourceintercept.ActiveCacheInterceptor
import com.didi.onehybrid.business.function.cache.resourceintercept.HttpInterceptor
import com.didi.onehybrid.offline.OfflineBundleInterceptor
import com.didi.onehybrid.util.MimeUtil

/**
 * Decides which resources the container may answer itself, and with which interceptors: the
 * offline bundles, then the memory cache, then HTTP.
 */
class FusionSettingSupervisor {

    /**
     * The list order is the chain order. The memory cache only sees what no offline bundle
     * answered, and HTTP runs only on a cache miss.
     */
    val interceptors: List<WebResourceInterceptor>? =
        listOf(OfflineBundleInterceptor(), ActiveCacheInterceptor(), HttpInterceptor())

    /** Static files (a type MimeUtil knows) over http or https. */
    fun isCacheable(view: IWebView?, url: String?): Boolean {
        // Only http and https count: a null URL, or a file or data URL, is never cacheable.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false
        }
        // A URL for which MimeUtil gives no type is left to the WebView.
        return MimeUtil.getMimeType(url) != null
    }
}
