/*
 * Adapts the platform WebView to IWebView. The container sets an IWebViewClient and an
 * IWebChromeClient, and each one is wrapped in a private platform client. That client forwards
 * every callback with this view and wrapped arguments. Resource loads follow a fixed path:
 * shouldInterceptRequest offers the request to the function items first, then to the page's
 * client, and turns whatever answer comes back into a platform response. The IWebView methods that
 * the platform WebView already has with the same signature are met by inheritance. These include
 * addJavascriptInterface, loadUrl with headers and goBack.
 */
package com.didi.onehybrid.android.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.android.wrapper.ConsoleMessageImpl
import com.didi.onehybrid.android.wrapper.CustomViewCallbackImpl
import com.didi.onehybrid.android.wrapper.FileChooserParamsImpl
import com.didi.onehybrid.android.wrapper.GeolocationPermissionsCallbackImpl
import com.didi.onehybrid.android.wrapper.HttpAuthHandlerImpl
import com.didi.onehybrid.android.wrapper.IWebResourceErrorImpl
import com.didi.onehybrid.android.wrapper.JsPromptResultImpl
import com.didi.onehybrid.android.wrapper.JsResultImpl
import com.didi.onehybrid.android.wrapper.PermissionRequestImpl
import com.didi.onehybrid.android.wrapper.QuotaUpdaterImpl
import com.didi.onehybrid.android.wrapper.RenderProcessGoneDetailImpl
import com.didi.onehybrid.android.wrapper.SafeBrowsingResponseImpl
import com.didi.onehybrid.android.wrapper.SslErrorHandlerImpl
import com.didi.onehybrid.android.wrapper.ValueCallbackImpl
import com.didi.onehybrid.android.wrapper.WebResourceRequestImpl
import com.didi.onehybrid.api.core.IWebChromeClient
import com.didi.onehybrid.api.core.IWebSettings
import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.core.IWebViewClient
import com.didi.onehybrid.api.wrapper.IWebBackForwardList
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.defaultimpl.DefaultWebBackForwardList
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.function.cache.ResourceCacheItem

/**
 * The platform WebView behind IWebView. Its clients hand the platform's callback objects on as
 * the wrapper types, and each resource request goes through the function items (the resource
 * cache) before the page's client sees it.
 */
open class FusionBaseWebView(context: Context) : WebView(context), IWebView {

    /**
     * Wraps the platform settings once, so getWebSettings hands every caller the same adapter, and
     * changes go straight to this view's WebSettings.
     */
    private val fusionSettings = FusionWebSettings(settings)

    /**
     * Built once per view, with the engine's supervisor and runtime info. The list order is the
     * order in which items get to answer a request.
     */
    private val functionItems: List<FunctionItem> =
        listOf(ResourceCacheItem(FusionEngine.getSupervisor(), FusionEngine.getRuntimeInfo()))

    override fun getView(): View = this

    /**
     * Walks the chain of context wrappers down to the first Activity. A view made with a
     * ContextThemeWrapper around an activity still finds that activity. A view made with the
     * application context ends at a base that is not a wrapper and gets null. In FusionWebView
     * this same method also serves as HybridableContainer.getActivity.
     */
    override fun getActivity(): Activity? {
        var base = context
        while (base is ContextWrapper) {
            if (base is Activity) return base
            base = base.baseContext
        }
        return null
    }

    /**
     * The platform flag is static, so this turns content debugging on or off for every WebView in
     * the process, not just this one.
     */
    override fun setWebContentsDebugEnabled(enabled: Boolean) = setWebContentsDebuggingEnabled(enabled)

    override fun getWebSettings(): IWebSettings = fusionSettings

    /**
     * Each call wraps the given client anew, so only the last client set receives callbacks.
     */
    override fun setWebViewClient(client: IWebViewClient) = super.setWebViewClient(ClientBridge(client))

    override fun setWebChromeClient(client: IWebChromeClient) = super.setWebChromeClient(ChromeBridge(client))

    /**
     * Wraps a copy of the history, so the result does not follow later navigation.
     */
    override fun copyWebBackForwardList(): IWebBackForwardList = DefaultWebBackForwardList(copyBackForwardList())

    /**
     * Builds the platform response from the mime type, encoding and stream. A status below 100 is
     * not applied, so the platform's default status stands. A status of 100 or more is set
     * together with the response's own reason phrase.
     */
    private fun IWebResourceResponse.toPlatform(): WebResourceResponse {
        val response = WebResourceResponse(getMimeType(), getEncoding(), getData())
        if (getStatusCode() >= 100) {
            response.setStatusCodeAndReasonPhrase(getStatusCode(), getReasonPhrase())
        }
        // Headers are passed on exactly as the response gives them, null included.
        response.responseHeaders = getResponseHeaders()
        return response
    }

    private inner class ClientBridge(private val client: IWebViewClient) : WebViewClient() {
        /**
         * Clients always get this view as IWebView; the platform's own view argument is never
         * forwarded.
         */
        private val web = this@FusionBaseWebView

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            client.shouldOverrideUrlLoading(web, WebResourceRequestImpl(request))

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = client.onPageStarted(web, url, favicon)

        override fun onPageFinished(view: WebView, url: String?) = client.onPageFinished(web, url)

        /**
         * Null platform arguments are still wrapped, so the client always receives a wrapper
         * object, whose wrapped entity may be null.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) =
            client.onReceivedError(web, WebResourceRequestImpl(request), IWebResourceErrorImpl(error))

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) =
            client.onReceivedSslError(web, SslErrorHandlerImpl(handler), error)

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler?, host: String?, realm: String?) =
            client.onReceivedHttpAuthRequest(web, HttpAuthHandlerImpl(handler), host, realm)

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean =
            client.onRenderProcessGone(web, RenderProcessGoneDetailImpl(detail))

        override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) =
            client.onSafeBrowsingHit(web, WebResourceRequestImpl(request), threatType, SafeBrowsingResponseImpl(callback))

        /**
         * Reached for every resource the page loads.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
            val wrapped = WebResourceRequestImpl(request)
            // The first function item that answers wins, and the page's client is not asked. The
            // client sees the request only when every item returns null. Both are handed the same
            // wrapped request.
            val response = functionItems.firstNotNullOfOrNull { it.shouldInterceptRequest(web, wrapped) }
                ?: client.shouldInterceptRequest(web, wrapped)
            // A null answer lets the WebView load the resource itself.
            return response?.toPlatform()
        }
    }

    /**
     * Forwards every chrome callback to the client with platform objects wrapped, and returns the
     * client's boolean answers to the platform unchanged.
     */
    private inner class ChromeBridge(private val client: IWebChromeClient) : WebChromeClient() {
        private val web = this@FusionBaseWebView

        override fun onProgressChanged(view: WebView, newProgress: Int) = client.onProgressChanged(web, newProgress)

        override fun onReceivedTitle(view: WebView, title: String?) = client.onReceivedTitle(web, title)

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean =
            client.onJsAlert(web, url, message, JsResultImpl(result))

        override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?): Boolean =
            client.onJsConfirm(web, url, message, JsResultImpl(result))

        override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean =
            client.onJsPrompt(web, url, message, defaultValue, JsPromptResultImpl(result))

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
            client.onConsoleMessage(ConsoleMessageImpl(consoleMessage))

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) =
            client.onGeolocationPermissionsShowPrompt(origin, GeolocationPermissionsCallbackImpl(callback))

        override fun onPermissionRequest(request: PermissionRequest?) = client.onPermissionRequest(PermissionRequestImpl(request))

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean =
            client.onShowFileChooser(web, ValueCallbackImpl(filePathCallback), FileChooserParamsImpl(fileChooserParams))

        /**
         * The custom view is passed on as the platform gives it; only its callback is wrapped.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) =
            client.onShowCustomView(view, CustomViewCallbackImpl(callback))

        override fun onHideCustomView() = client.onHideCustomView()

        override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long,
                                             totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) =
            client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, QuotaUpdaterImpl(quotaUpdater))
    }
}
