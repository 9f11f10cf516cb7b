/*
 * Creates a web view through the supplied factory and configures it before returning it. init
 * builds the view, removes three named JavaScript interfaces on pre-KitKat devices, enables
 * contents debugging for debuggable apps on KitKat and later, applies toSettings to the view's
 * settings, and attaches the given clients. Both methods are open, so a subclass can replace the
 * default settings or the whole setup.
 */
package com.didi.onehybrid.business.assemble

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.IWebIndicator
import com.didi.onehybrid.api.factory.IWebViewFactory
import com.didi.onehybrid.util.AppUtils
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog

open class WebViewInitializer constructor(private val context: Context) {

    open fun init(factory: IWebViewFactory, webViewClient: IWebViewClient, chromeClient: IWebChromeClient, webIndicator: IWebIndicator): IWebView {
        FusionLog.log("WebViewInitializer init start ...")
        val webView: IWebView = factory.createWebView(context)
        // On KitKat and later this block does nothing and the view keeps whatever interfaces the
        // factory gave it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
        }
        // Debugging follows the application's debuggable flag, so it is enabled only for
        // debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && AppUtils.isDebuggable(context.applicationContext)) {
            webView.setWebContentsDebugEnabled(true)
        }
        // Settings are applied before the clients are attached; a subclass overriding toSettings
        // replaces this entire default set unless it calls super.
        toSettings(webView.getWebSettings())
        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(chromeClient)
        return webView
    }

    open fun toSettings(webSettings: IWebSettings) {
        FusionLog.log("WebViewInitializer toSettings")
        webSettings.setPluginState(IWebSettings.PluginState.ON)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setAllowFileAccess(false)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDefaultTextEncodingName("UTF-8")
        webSettings.setLoadsImagesAutomatically(true)
        // 默认缓存设置
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setSupportMultipleWindows(false)
        // Render priority is set only below JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setRenderPriority(IWebSettings.RenderPriority.HIGH)
        }
        // Mixed content mode is set only from Lollipop on; earlier releases keep their own
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // https 页面内不加载任何 http 的 Mixed content（MIXED_CONTENT_NEVER_ALLOW）
            // Android 5.0 WebView 默认不在 WebView 内加载 mixed（http,https） Content
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
    }
}
