/*
 * Sends dock analytics events through the OmegaTracker singleton, each carrying the page and dock
 * status exactly as given.
 */
package com.didi.sdk.business.core.assistantwindow

import com.didi.sdk.business.api.OmegaTracker

class AssistantWindowOmegaUtil {
    companion object {
        /**
         * 运力悬浮窗开启/关闭
         */
        @JvmStatic
        fun trackDockSwitch(page: String, dockStatus: String) {
            OmegaTracker.getInstance().trackEvent(
                "hh_dri_dock_sw",
                mapOf("page" to page, "dock_status" to dockStatus)
            )
        }


        /**
         * 运力悬浮窗点击触发
         */
        @JvmStatic
        fun trackDockCheck(page: String, dockStatus: String) {
            // Same payload as trackDockSwitch under a separate event name, so taps are counted
            // apart from on/off switches.
            OmegaTracker.getInstance().trackEvent(
                "hh_dri_dock_ck",
                mapOf("page" to page, "dock_status" to dockStatus)
            )
        }

    }
}
