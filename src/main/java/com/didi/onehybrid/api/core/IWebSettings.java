/*
 * Lists the WebView settings the container may change, as plain setters and two enums.
 * FusionWebSettings maps each onto the platform WebSettings, converting the enums by constant
 * name.
 */
package com.didi.onehybrid.api.core;

import android.content.Context;

/**
 * The settings of a hybrid page's WebView.
 */
public interface IWebSettings {

    enum PluginState { ON, ON_DEMAND, OFF }

    enum RenderPriority { NORMAL, HIGH, LOW }

    void setPluginState(PluginState state);

    void setJavaScriptEnabled(boolean enabled);

    void setAllowFileAccess(boolean allow);

    void setDomStorageEnabled(boolean enabled);

    void setDatabaseEnabled(boolean enabled);

    void setBuiltInZoomControls(boolean enabled);

    void setDefaultTextEncodingName(String encoding);

    void setLoadsImagesAutomatically(boolean flag);

    /**
     * Takes the platform's cache-mode constant as an Int.
     */
    void setCacheMode(int mode);

    void setSupportMultipleWindows(boolean support);

    void setRenderPriority(RenderPriority priority);

    void setMixedContentMode(int mode);

    void setUserAgent(String userAgent);

    String getUserAgent();

    String getDefaultUserAgent(Context context);
}
