/*
 * Supplies fixed sizing, the track event id prefix and default start coordinates for the assistant
 * float icon, all as static companion members.
 */
package com.didi.sdk.business.core.assistantwindow.util

import android.content.Context
import com.didi.sdk.business.core.assistantwindow.R
import com.didi.sdk.foundation.tools.ScreenUtils
import com.didi.sdk.tools.utils.DisplayUtils

/**
 * 运力小管家
 */
class FlavorAssistantWindow {
    companion object {

        @JvmStatic
        fun getFloatViewHeight(context: Context): Int {
            // Height and width both resolve the same 70dp dimension resource, so the float view is
            // square.
            return ScreenUtils.dimen2px(R.dimen._70_dp)
        }

        @JvmStatic
        fun getFloatViewWidth(context: Context): Int {
            return ScreenUtils.dimen2px(R.dimen._70_dp)
        }

        @JvmStatic
        fun getTrackEventIdPrefix(): String {
            // Matches the leading "hh" of the dock event names sent by AssistantWindowOmegaUtil.
            return "hh"
        }

        /**
         * 默认小管家x坐标
         */
        @JvmField
        val DEFAULT_GUARD_ICON_X = ScreenUtils.dp2px(12)

        /**
         * 默认小管家Y坐标
         */
        @JvmField
        val DEFAULT_GUARD_ICON_Y = DisplayUtils.getScreenWidth() * 2 / 3
    }

}
