/*
 * Keeps the broad-order cache lifetime in seconds and hands it to callers in milliseconds. The
 * value is loaded from the kfdriver_broadorder_cache toggle when the object is first accessed, and
 * reloaded whenever that toggle changes.
 */
package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle

/**
 * @description 广播单缓存信息
 */
object BroadCacheApollo {

    /**
     * 广播缓存时长 1小时
     */
    private const val MAX_ORDER_LIFE_SECOND = 60 * 60

    private const val TAG = "BroadCacheApollo"

    /**
     * Holds 0 only until init finishes; after that it holds the configured seconds, or
     * MAX_ORDER_LIFE_SECOND when the key is absent.
     */
    private var cacheExpireTimeSecond: Int = 0


    init {
        val toggle: IToggle = ToggleManager.getInstance().getToggle(
                "kfdriver_broadorder_cache",
                object : ToggleApi.OnToggleChangedListener {
                    override fun onToggleChanged(it: IToggle) {
                        refreshConfig(it)
                    }
                })

        refreshConfig(toggle)

    }

    @JvmStatic
    fun getCacheExpireTimeMs(): Long {
        // Widening to Long before multiplying turns 3600 seconds into 3600000 ms in Long
        // arithmetic, so large configured values cannot overflow Int.
        return cacheExpireTimeSecond * 1000L
    }


    private fun refreshConfig(iToggle: IToggle) {
        cacheExpireTimeSecond = iToggle.config.getInt("cache_expire_time_second", MAX_ORDER_LIFE_SECOND)

        Logger.getInstance().info(TAG, "kfdriver_broadorder_cache: " +
                "cache_expire_time_second=$cacheExpireTimeSecond")
    }
}
