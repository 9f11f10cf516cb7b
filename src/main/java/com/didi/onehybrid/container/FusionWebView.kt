/*
 * Puts the JS bridge on a FusionBaseWebView and acts as its own container. The getActivity it
 * inherits from FusionBaseWebView fulfils HybridableContainer.
 */
package com.didi.onehybrid.container

import android.content.Context
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.jsbridge.FusionBridge

/**
 * A hybrid WebView that is its own container: its pages reach the registered bridge modules,
 * which act on the activity it shows in.
 */
class FusionWebView(context: Context) : FusionBaseWebView(context), HybridableContainer {

    /**
     * Property initializers run before the init block, so the bridge exists by the time it is
     * added.
     */
    private val bridge = FusionBridge(this, this)

    init {
        addJavascriptInterface(bridge, FusionBridge.NAME)
    }

    /** Detaches the bridge and drops its modules. */
    fun release() {
        removeJavascriptInterface(FusionBridge.NAME)
        bridge.release()
    }
}
