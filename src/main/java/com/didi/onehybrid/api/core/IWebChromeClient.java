/*
 * Lets container code handle browser-UI events without platform types. FusionBaseWebView's chrome
 * bridge calls each method with wrapped arguments and passes the boolean answers back to the
 * platform. Since every method has a default, an implementation overrides only what it needs.
 */
package com.didi.onehybrid.api.core;

import android.net.Uri;
import android.view.View;

import com.didi.onehybrid.api.wrapper.IConsoleMessage;
import com.didi.onehybrid.api.wrapper.ICustomViewCallback;
import com.didi.onehybrid.api.wrapper.IFileChooserParams;
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback;
import com.didi.onehybrid.api.wrapper.IJsPromptResult;
import com.didi.onehybrid.api.wrapper.IJsResult;
import com.didi.onehybrid.api.wrapper.IPermissionRequest;
import com.didi.onehybrid.api.wrapper.IQuotaUpdater;
import com.didi.onehybrid.api.wrapper.IValueCallback;

/**
 * The browser-UI callbacks of a hybrid page, with the platform objects wrapped. Each default does
 * what the platform's WebChromeClient does: a permission request is denied, never granted.
 */
public interface IWebChromeClient {

    default void onProgressChanged(IWebView view, int newProgress) {
    }

    default void onReceivedTitle(IWebView view, String title) {
    }

    /**
     * False leaves the dialog to the WebView. An override that returns true must itself call
     * confirm or cancel on the result.
     */
    default boolean onJsAlert(IWebView view, String url, String message, IJsResult result) {
        return false;
    }

    default boolean onJsConfirm(IWebView view, String url, String message, IJsResult result) {
        return false;
    }

    default boolean onJsPrompt(IWebView view, String url, String message, String defaultValue, IJsPromptResult result) {
        return false;
    }

    /**
     * False lets the platform treat the message as it would by default.
     */
    default boolean onConsoleMessage(IConsoleMessage message) {
        return false;
    }

    default void onGeolocationPermissionsShowPrompt(String origin, IGeolocationPermissionsCallback callback) {
    }

    /**
     * No resource is ever granted unless an override calls grant.
     */
    default void onPermissionRequest(IPermissionRequest request) {
        request.deny();
    }

    /**
     * False tells the WebView that the client shows no chooser.
     */
    default boolean onShowFileChooser(IWebView view, IValueCallback<Uri[]> filePathCallback, IFileChooserParams params) {
        return false;
    }

    default void onShowCustomView(View view, ICustomViewCallback callback) {
    }

    default void onHideCustomView() {
    }

    default void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                         long totalQuota, IQuotaUpdater quotaUpdater) {
        // Passes back the current quota, so the database gets no more room unless an override
        // passes a larger value.
        quotaUpdater.updateQuota(quota);
    }
}
