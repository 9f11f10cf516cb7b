/*
 * Clamps interval settings from below; e.g. 30000 ms becomes 60000, while 120000 stays.
 */
package com.didi.sdk.tools.utils

object TimeUtils {
    object Interval {
        private const val MIN_MS = 60 * 1000L

        /** An interval of at least one minute, so that a bad setting can't make a task run on end. */
        @JvmStatic
        fun normalize(ms: Long): Long = maxOf(ms, MIN_MS)
    }
}
