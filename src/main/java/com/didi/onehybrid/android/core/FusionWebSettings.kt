/*
 * Forwards each IWebSettings call to the wrapped platform WebSettings, one property per method,
 * and keeps no state of its own. The two enum settings are mapped by constant name.
 * IWebSettings.PluginState and RenderPriority must therefore keep the same names as the platform
 * enums, or valueOf throws.
 */
package com.didi.onehybrid.android.core

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.didi.onehybrid.api.core.IWebSettings

/**
 * The platform WebSettings behind IWebSettings.
 */
class FusionWebSettings(private val settings: WebSettings) : IWebSettings {

    override fun setPluginState(state: IWebSettings.PluginState) {
        // Plugins went away with API 18
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and above this method does nothing at all.
            settings.pluginState = WebSettings.PluginState.valueOf(state.name)
        }
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
        settings.javaScriptEnabled = enabled
    }

    override fun setAllowFileAccess(allow: Boolean) {
        settings.allowFileAccess = allow
    }

    override fun setDomStorageEnabled(enabled: Boolean) {
        settings.domStorageEnabled = enabled
    }

    override fun setDatabaseEnabled(enabled: Boolean) {
        settings.databaseEnabled = enabled
    }

    override fun setBuiltInZoomControls(enabled: Boolean) {
        settings.builtInZoomControls = enabled
    }

    override fun setDefaultTextEncodingName(encoding: String) {
        settings.defaultTextEncodingName = encoding
    }

    override fun setLoadsImagesAutomatically(flag: Boolean) {
        settings.loadsImagesAutomatically = flag
    }

    /**
     * Takes the platform's cache-mode constant unchanged; no mapping happens here.
     */
    override fun setCacheMode(mode: Int) {
        settings.cacheMode = mode
    }

    override fun setSupportMultipleWindows(support: Boolean) {
        settings.setSupportMultipleWindows(support)
    }

    override fun setRenderPriority(priority: IWebSettings.RenderPriority) {
        settings.setRenderPriority(WebSettings.RenderPriority.valueOf(priority.name))
    }

    /**
     * Takes the platform's mixed-content constant unchanged.
     */
    override fun setMixedContentMode(mode: Int) {
        settings.mixedContentMode = mode
    }

    override fun setUserAgent(userAgent: String) {
        settings.userAgentString = userAgent
    }

    override fun getUserAgent(): String = settings.userAgentString

    /**
     * Static on the platform: this is the user agent a fresh WebView would use, not the one set on
     * this view.
     */
    override fun getDefaultUserAgent(context: Context): String = WebSettings.getDefaultUserAgent(context)
}
