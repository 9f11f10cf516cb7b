/*
 * The view the container drives, with no platform WebView type in its signatures.
 * FusionBaseWebView implements it, mostly through methods the platform WebView already has.
 */
package com.didi.onehybrid.api.core;

import android.app.Activity;
import android.view.View;

import com.didi.onehybrid.api.wrapper.IWebBackForwardList;

import java.util.Map;

/**
 * A hybrid page's WebView as the container sees it.
 */
public interface IWebView {

    /**
     * The view to add to a layout; FusionBaseWebView returns itself.
     */
    View getView();

    /** The activity the view shows in, or null while it sits in the pool. */
    Activity getActivity();

    void removeJavascriptInterface(String name);

    void addJavascriptInterface(Object object, String name);

    void setWebContentsDebugEnabled(boolean enabled);

    IWebSettings getWebSettings();

    void setWebViewClient(IWebViewClient client);

    void setWebChromeClient(IWebChromeClient client);

    void loadUrl(String url, Map<String, String> headers);

    IWebBackForwardList copyWebBackForwardList();

    void goBack();
}
