/*
 * Formats millisecond countdowns as two-digit minutes and seconds.
 */
package com.didi.sdk.business.core.home.util

object TimeConvertUtils {

    /**
     * 将毫秒数转换成分:秒的字符串
     */
    fun getFormattedCountdown(ms: Long): String {
        val seconds = ms / 1000
        // Minutes wrap at 60, so whole hours are dropped: 3,725,000 ms is 3725 s, then 62 % 60
        // gives 2 minutes and 5 seconds, shown as "02:05".
        val minute = seconds / 60 % 60
        val second = seconds % 60
        return String.format("%02d:%02d", minute, second)
    }
}
