/*
 * Lays out a horizontal progress bar above the web view, which takes the remaining height, and
 * feeds load progress to the bar through the indicator. Before loading, the user agent gains the
 * hybrid and business markers and the bridge is exposed to page script. Destroy undoes these in
 * reverse order before the view leaves.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.webviewfactory.WebViewFactory
import com.didi.onehybrid.android.webviewpool.WebViewPool
import com.didi.onehybrid.api.IWebIndicator
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.business.FUSION_UA
import com.didi.onehybrid.business.assemble.WebViewInitializer
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.FusionBridge
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils

/**
 * The app's web page: shows the URL of its intent in a hybrid WebView, the pool's warm one when
 * there is one, whose pages reach the registered bridge modules. Closing the page gives the view
 * back to the pool, or destroys it.
 */
class WebActivity : BaseRawActivity(), HybridableContainer {

    private lateinit var webView: IWebView
    private lateinit var bridge: FusionBridge

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        val indicator = object : IWebIndicator {
            override fun onProgressChanged(progress: Int) {
                bar.progress = progress
                // The bar hides at 100 and shows again when a later load reports less.
                bar.visibility = if (progress < 100) View.VISIBLE else View.GONE
            }
        }
        val chromeClient = object : IWebChromeClient {
            override fun onProgressChanged(view: IWebView, newProgress: Int) = indicator.onProgressChanged(newProgress)
        }
        webView = WebViewInitializer(this).init(WebViewFactory(), object : IWebViewClient {}, chromeClient, indicator)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        content.addView(webView.getView(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(content)

        val agent = FusionEngine.getBusinessAgent()
        val settings = webView.getWebSettings()
        // The three parts are joined by spaces, and trim drops the whitespace left at either end
        // when an outer part is blank.
        settings.setUserAgent("${settings.getUserAgent()} $FUSION_UA ${agent.getBusinessUA()}".trim())
        // Requires the factory's view to be a platform WebView, which the bridge wraps.
        bridge = FusionBridge(this, webView.getView() as WebView)
        webView.addJavascriptInterface(bridge, FusionBridge.NAME)
        // Without the URL extra the page finishes before loading. The web view and bridge are
        // already set by then, so onDestroy can still release them.
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        webView.loadUrl(agent.addCommonQuery(url), agent.getCommonHeaders())
    }

    override fun getActivity(): Activity = this

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An index above 0 means earlier pages exist in this view's history; on the first page,
        // back closes the activity.
        if (webView.copyWebBackForwardList().getCurrentIndex() > 0) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.removeJavascriptInterface(FusionBridge.NAME)
        bridge.release()
        // The view is removed from this layout before the pool gets it, since a view with a parent
        // cannot be added to another. When recycle answers false the pool did not take the view,
        // and it is destroyed.
        val view = webView.getView() as FusionBaseWebView
        (view.parent as? ViewGroup)?.removeView(view)
        if (!WebViewPool.recycle(view)) {
            WebViewUtils.destroyWebView(view)
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
