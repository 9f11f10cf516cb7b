/*
 * A page's resource request without the platform type, as the function items and the page's client
 * see it. FusionBaseWebView passes the same wrapped object to both.
 */
package com.didi.onehybrid.api.wrapper;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request of a hybrid page.
 */
public interface IWebResourceRequest extends IWrapper {

    Uri getUrl();

    String getUrlHost();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();

    /** The parsed query of the URL, or null when it has none. */
    Map<String, String> getRequestQuery();
}
