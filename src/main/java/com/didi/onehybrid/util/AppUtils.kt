/*
 * Tells whether the app is debuggable by testing FLAG_DEBUGGABLE in its application info flags.
 */
package com.didi.onehybrid.util

import android.content.Context
import android.content.pm.ApplicationInfo

object AppUtils {
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
