/*
 * Asks the ActivityManager whether the system counts this device as low on RAM.
 */
package com.didi.onehybrid.util

import android.app.ActivityManager
import android.content.Context
import com.didi.onehybrid.FusionEngine

object DeviceUtils {
    /** What the system calls a low-RAM device. */
    @JvmStatic
    fun isLowEndDevice(): Boolean {
        val am = FusionEngine.getApplication()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // False when the engine has no application yet or the service is not an ActivityManager.
        return am?.isLowRamDevice == true
    }
}
