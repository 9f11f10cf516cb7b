/*
 * Lets container code follow and steer page loads without platform types. FusionBaseWebView's
 * client bridge calls each method with wrapped arguments and returns the answers to the platform.
 * Since every method has a default, an implementation overrides only what it needs.
 */
package com.didi.onehybrid.api.core;

import android.graphics.Bitmap;
import android.net.http.SslError;

import com.didi.onehybrid.api.wrapper.IHttpAuthHandler;
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail;
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse;
import com.didi.onehybrid.api.wrapper.ISslErrorHandler;
import com.didi.onehybrid.api.wrapper.IWebResourceError;
import com.didi.onehybrid.api.wrapper.IWebResourceRequest;
import com.didi.onehybrid.api.wrapper.IWebResourceResponse;

/**
 * The page-load callbacks of a hybrid page, with the platform objects wrapped. Each default does
 * what the platform's WebViewClient does: SSL errors and auth requests are cancelled, never
 * passed.
 */
public interface IWebViewClient {

    /**
     * False lets the WebView load the URL itself; true means the client has taken over the
     * navigation.
     */
    default boolean shouldOverrideUrlLoading(IWebView view, IWebResourceRequest request) {
        return false;
    }

    default void onPageStarted(IWebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(IWebView view, String url) {
    }

    default void onReceivedError(IWebView view, IWebResourceRequest request, IWebResourceError error) {
    }

    /**
     * Cancelling stops the load, so a page with a certificate error never shows unless an override
     * calls proceed.
     */
    default void onReceivedSslError(IWebView view, ISslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    default void onReceivedHttpAuthRequest(IWebView view, IHttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    default boolean onRenderProcessGone(IWebView view, IRenderProcessGoneDetail detail) {
        return false;
    }

    default void onSafeBrowsingHit(IWebView view, IWebResourceRequest request, int threatType, ISafeBrowsingResponse callback) {
        // Shows the platform's warning page, with reporting allowed.
        callback.showInterstitial(true);
    }

    /**
     * In FusionBaseWebView this is asked only after every function item has returned null; null
     * here lets the WebView fetch the resource.
     */
    default IWebResourceResponse shouldInterceptRequest(IWebView view, IWebResourceRequest request) {
        return null;
    }
}
