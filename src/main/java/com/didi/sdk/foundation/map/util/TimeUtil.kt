/*
 * Formats a second count as minutes and seconds within the hour, using a format string from the
 * app's resources.
 */
package com.didi.sdk.foundation.map.util

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

/**
 *
 * time utils
 */
object TimeUtil {

    /**
     * 将秒转为形如"0分-00秒"的String
     */
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        // 去掉整小时后的秒数
        val seconds = (if (timeUnitSecond < 0) 0L else timeUnitSecond) % 3600
        // 高位分钟
        val minuteHigher = TimeUnit.SECONDS.toMinutes(seconds)
        // Example: 3725 becomes 3725 % 3600 = 125, so 2 minutes and 125 - 120 = 5 seconds;
        // negative input counts as 0, and whole hours are dropped.
        return String.format(
            ContextProviderService.getInstance().context.getString(R.string.common_txt_minute_second),
            minuteHigher,
            seconds - TimeUnit.MINUTES.toSeconds(minuteHigher)
        )
    }


}
