/*
 * Asynchronous flag fetch whose implementer reports whether grey style is needed by calling a
 * Callback method.
 */
package com.didi.sdk.tools.widgets.graystyle.net

interface GreyStyleFlagRequest {
    fun request(callback: Callback)
    interface Callback {
        fun onNeedApplyGreyStyle()
        fun onNoNeedApplyGreyStyle()
    }
}
