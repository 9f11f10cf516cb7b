package com.didi.casper.core.activity

import android.app.Activity
import com.didi.casper.core.base.protocol.CAResponseCallback

/**
 * Every member has a no-op default, so implementers override only the actions they support.
 */
interface CasperActivityNavigationHandler {

    fun push(activity: Activity? = null, options: Map<String, Any?>? = null, callback: CAResponseCallback? = null) {
        // do nothing by default
    }

    fun pop(activity: Activity? = null, options: Map<String, Any?>? = null, callback: CAResponseCallback? = null) {
        // do nothing by default
    }

    fun setStatusBarBgLightning(activity: Activity?) {
        // do nothing by default
    }

    fun popToRoot(activity: Activity? = null, options: Map<String, Any?>? = null, callback: CAResponseCallback? = null) {
        // do nothing by default
    }

    fun setStatusBarStyle(activity: Activity? = null, style: String?) {
        // do nothing by default
    }

    /**
     * Defaults to an empty map rather than null, so callers can read it without null checks.
     */
    fun queryInfoForActivity(activity: Activity?): Map<String, Any?> {
        // return empty map by default
        return emptyMap()
    }
}
