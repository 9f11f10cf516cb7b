/*
 * Maps each log level to the matching android.util.Log priority constant.
 */
package com.didi.sdk.logging

import android.util.Log

/** Log levels, with the logcat priority of each. */
enum class Level(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR)
}
