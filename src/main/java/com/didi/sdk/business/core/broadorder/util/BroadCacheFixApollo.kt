/*
 * Reads three integer switches from the kfdriver_broadorder_cache_fix toggle and exposes each as a
 * Boolean that is true only when the value is exactly 1. The switches load when the object is
 * first accessed and reload on every toggle change. Each reload then passes the location-report
 * switch to all registered listeners. Listeners are kept in a set, so registering the same
 * instance twice keeps a single entry.
 */
package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IConfig
import com.didichuxing.apollo.sdk.IToggle
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 广播单缓存修复相关的 Apollo 开关
 */
object BroadCacheFixApollo {

    /**
     * These are raw toggle values: any value other than 1, including the default 0, counts as
     * disabled.
     */
    private var allowClearWhenMemoryExpired: Int = 0
    private var allowClearWhenGlobalPushResult: Int = 0
    private var allowCheckWhenLocationReport: Int = 0


    /**
     * The set is backed by ConcurrentHashMap, so register, unregister and the reload loop can run
     * on different threads.
     */
    private val toggleChangeListeners: MutableSet<IToggleChangeListener> = Collections.newSetFromMap(ConcurrentHashMap())


    private const val TAG = "BroadCacheFixApollo"

    init {
        val toggle: IToggle = ToggleManager.getInstance().getToggle("kfdriver_broadorder_cache_fix", object : ToggleApi.OnToggleChangedListener{
            override fun onToggleChanged(it: IToggle) {
                refreshConfig(it)
            }
        })

        refreshConfig(toggle)
    }

    /**
     * 是否允许在 global push 结果返回时 清空缓存
     */
    @JvmStatic
    fun allowClearWhenGlobalPushResult(): Boolean = allowClearWhenGlobalPushResult == 1

    /**
     * 是否允许在 内存缓存过期时 清空广播单缓存
     */
    @JvmStatic
    fun allowClearWhenMemoryExpired(): Boolean = allowClearWhenMemoryExpired == 1

    /**
     * 是否允许上报位置时 检测缓存中的广播单
     */
    @JvmStatic
    fun allowCheckWhenLocationReport(): Boolean = allowCheckWhenLocationReport == 1

    @JvmStatic
    fun registerToggleChangeListener(listener: IToggleChangeListener) {
        toggleChangeListeners.add(listener)
    }

    @JvmStatic
    fun unregisterToggleChangeListener(listener: IToggleChangeListener) {
        toggleChangeListeners.remove(listener)
    }


    private fun refreshConfig(iToggle: IToggle) {
        val config: IConfig = iToggle.config
        allowClearWhenGlobalPushResult = config.getInt("allow_clear_when_global_push_result", 0)
        allowClearWhenMemoryExpired = config.getInt("allow_clear_when_memory_expired", 0)
        allowCheckWhenLocationReport = config.getInt("allow_check_when_location_report", 0)

        // The loop runs over a snapshot copy, so a listener that registers or unregisters during
        // its callback does not change this pass. Listeners are called on every reload, even when
        // the value did not change.
        toggleChangeListeners.toList().forEach {
            it.onLocationReportChanged(allowCheckWhenLocationReport())
        }

        Logger.getInstance().info(TAG, "kfdriver_broadorder_cache_fix: " +
                "allow_clear_when_global_push_result=$allowClearWhenGlobalPushResult, " +
                "allow_clear_when_memory_expired=$allowClearWhenMemoryExpired, " +
                "allow_check_when_location_report=$allowCheckWhenLocationReport")
    }


    /**
     * Receives the location-report switch after each reload of the toggle config.
     */
    interface IToggleChangeListener {
        fun onLocationReportChanged(allow: Boolean)
    }
}
