/*
 * The broad-order entry point, reached through the eager companion singleton. init stores the app
 * and hooks recovery into foreground changes, and also starts LocationReportChecker. dispatchOrder
 * caches each order before posting it to the default EventBus. The cache is shared with
 * LocationReportChecker and the strive-result path, which clear it.
 */
package com.didi.sdk.business.core.broadorder

import android.app.Application
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import com.didi.sdk.business.core.broadorder.location.LocationReportChecker
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import org.greenrobot.eventbus.EventBus

/**
 * The broad-order module: each broad order is cached and shown, handed on the event bus to the
 * order card, until its strive result comes; when the app comes back to the foreground,
 * [BroadOrderRecovery] shows the cached one again.
 */
class BroadOrderManager private constructor() {

    private val recovery = BroadOrderRecovery()
    private val orderCache = BroadOrderCache()

    /**
     * Stays null until init runs, and only init sets it.
     */
    var app: Application? = null
        private set

    /**
     * Must run before anything reads app. Recovery and the location checks start only here.
     */
    fun init(config: BroadOrderBusinessConfig) {
        app = config.app
        AppStateService.getInstance().addForegroundStateChangeListener(recovery)
        LocationReportChecker.init()
    }

    /** Whether a broad order that was shown and not handled is cached. */
    val isRecoverable: Boolean
        get() = orderCache.hasOrder

    fun getOrderCache(): BroadOrderCache = orderCache

    fun dispatchOrder(order: BroadOrder) {
        BusinessLogger.getInstance().info(TAG, "dispatch order ${order.orderId}")
        // Cached before posting, so a subscriber that looks at the cache when the event arrives
        // sees this order.
        orderCache.put(order)
        EventBus.getDefault().post(order)
    }

    companion object {
        private const val TAG = "BroadOrderManager"
        private val INSTANCE = BroadOrderManager()

        @JvmStatic
        fun getInstance(): BroadOrderManager = INSTANCE
    }
}
