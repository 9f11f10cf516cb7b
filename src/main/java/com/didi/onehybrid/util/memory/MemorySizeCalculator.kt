/*
 * Works out how large a memory cache may be from the memory class the system grants the app. The
 * constructor computes the size once, logs it and stores it, and getMemoryCacheSize only returns
 * that stored value. Low-end devices, a null context, low-RAM devices and devices below API 19 all
 * get a size of 1. Any other device gets its memory class in bytes scaled by MAX_SIZE_MULTIPLIER.
 */
package com.didi.onehybrid.util.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.didi.onehybrid.business.LOW_MEMORY_MAX_SIZE_MULTIPLIER
import com.didi.onehybrid.business.MAX_SIZE_MULTIPLIER
import com.didi.onehybrid.util.DeviceUtils
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import com.peltelin.driver.util.ContextUtils

/**
 * 根据应用可用内存计算内存缓存的容量
 */
class MemorySizeCalculator(private val context: Context?) {

    private val tag = "MemorySizeCalculator"

    private val memoryCacheSize: Int

    init {
        // The device check runs first, so getMaxSize is not called on low-end devices.
        memoryCacheSize = if (DeviceUtils.isLowEndDevice()) {
            1
        } else {
            getMaxSize(context, MAX_SIZE_MULTIPLIER, LOW_MEMORY_MAX_SIZE_MULTIPLIER)
        }
        FusionLog.log(tag, "memoryCacheSize ： $memoryCacheSize")
    }

    /**
     * @return integer 当前内存缓存的容量
     */
    fun getMemoryCacheSize(): Int {
        return memoryCacheSize
    }

    private fun getMaxSize(context: Context?, maxSizeMultiplier: Float,
                           lowMemoryMaxSizeMultiplier: Float): Int {
        if (context == null) {
            return 1
        }
        val activityManager = ContextUtils.getSystemService(context, Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass: Int = activityManager.memoryClass
        // memoryClass is in megabytes, so a class of 256 becomes 268435456 bytes.
        val maxSize = memoryClass * 1024 * 1024
        return if (isLowMemoryDevice(activityManager)) {
            1
        } else {
            // The byte count is multiplied by the float multiplier and rounded to the nearest Int.
            // For example, a factor of 0.5 on 268435456 would give 134217728.
            Math.round(maxSize * maxSizeMultiplier)
        }
    }

    /**
     * Returns true if the device is very low on RAM and should employ more conservative memory
     * management strategies.
     */
    fun isLowMemoryDevice(activityManager: ActivityManager): Boolean {
        // isLowRamDevice exists only from KITKAT (API 19), so older devices are always treated as
        // low on memory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activityManager.isLowRamDevice
        } else {
            // API < 19
            true
        }
    }
}
