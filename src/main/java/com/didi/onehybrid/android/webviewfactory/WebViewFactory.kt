/*
 * Hands out IWebView instances. It first takes a FusionBaseWebView from WebViewPool and points a
 * reused view at the caller's context. On a miss it builds a new view around a
 * MutableContextWrapper of that context, which is the same wrapper type that WebViewPool.recycle
 * casts to when it resets the base context.
 */
package com.didi.onehybrid.android.webviewfactory

import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.webviewpool.WebViewPool
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.factory.IWebViewFactory
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog

open class WebViewFactory : IWebViewFactory {
    private val TAG = "FusionWebViewFactory"
    override fun createWebView(context: Context): IWebView {
        val webView = WebViewPool.acquire()
        // A pooled WebView gets the caller's context as its base context
        val viewContext = webView?.view?.context
        // The type check makes the swap a no-op for a pooled view whose context is not a
        // MutableContextWrapper.
        if (viewContext != null && viewContext is MutableContextWrapper) {
            viewContext.baseContext = context
        }

        FusionLog.log(TAG, "web pool is hit " + (webView != null))

        return webView ?: FusionBaseWebView(
            MutableContextWrapper(context)
        )
    }
}
