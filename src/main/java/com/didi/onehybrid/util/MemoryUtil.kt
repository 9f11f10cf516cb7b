/*
 * Reads the system's current low-memory flag through ActivityManager.MemoryInfo.
 */
package com.didi.onehybrid.util

import android.app.ActivityManager
import android.content.Context
import com.didi.onehybrid.FusionEngine

object MemoryUtil {
    /** What the system says of its memory now; false before the engine has its application. */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val am = FusionEngine.getApplication()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return false
        val info = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the passed object in place, and lowMemory is read from it
        // afterwards.
        am.getMemoryInfo(info)
        return info.lowMemory
    }
}
