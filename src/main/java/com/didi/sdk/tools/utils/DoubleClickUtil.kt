/*
 * Flags a click as fast when it follows the last accepted click too soon.
 */
package com.didi.sdk.tools.utils

class DoubleClickUtil {
    companion object {
        private var sLastClickTime: Long = 0
        private const val DEFAULT_CLICK_INTERVAL_MS = 1000


        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            /** 为控制点击速度设置的间隔时间 */
            return isFastDoubleClick(DEFAULT_CLICK_INTERVAL_MS)
        }

        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val time = System.currentTimeMillis()
            val len = time - sLastClickTime
            // Gaps under 1 ms or at least the interval reset the timestamp. With an interval of
            // 1000, clicks at t, t+500 and t+1200 give false, true and false.
            return if (1 <= len && timeLength > len) {
                true
            } else {
                sLastClickTime = time
                false
            }
        }
    }
}
