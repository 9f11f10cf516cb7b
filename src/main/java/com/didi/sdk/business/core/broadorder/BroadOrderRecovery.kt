/*
 * Reacts to the app returning to the foreground by, one second later, either cancelling a cached
 * serving order or re-showing the cached broad order; other state changes are only logged. The
 * delayed block checks ServingService's order cache before BroadOrderManager's, so cancelling a
 * serving order skips broad-order recovery in that pass.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.PageFilter
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.broadorder.location.LocationReportChecker
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.util.BroadOrderConfig
import com.didi.sdk.tools.utils.ThreadUtils

/**
 * Responses to app entering foreground event and will pop out broadOrders cache on screen.
 */
class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {

    override fun onForegroundStateChanged(state: Int) {
        if (state == AppStateServiceProvider.STATE_FOREGROUND) {
            BusinessLogger.getInstance().info(TAG, "onAppStatChanged to ACTIVE")
            // Runs on the main thread after 1000 ms, so every check below reads state as it is
            // then, not at the moment of the foreground event.
            ThreadUtils.MainThread.postDelayed({
                val servingService = ServingService.getInstance()
                val orderCache = servingService.orderCache
                val order = orderCache.currentOrder
                // A valid cached order while the service reports no active order is cancelled, and
                // the early return skips the broad-order path.
                if (order != null && order.isValid && !servingService.hasActiveOrder()) {
                    LocationReportChecker.allowCheckWhenLocationReport(order.orderId)
                    servingService.orderOperator.cancelOrder(order.orderId)
                    return@postDelayed
                }
                val broadOrderManager = BroadOrderManager.getInstance()
                if (broadOrderManager.isRecoverable) {
                    val contextService = ContextProviderService.getInstance()
                    val topActivity = contextService.currentActivity
                    // Nothing is recovered while the top activity is one PageFilter filters out.
                    if (PageFilter.getInstance().isFiltered(topActivity)) {
                        return@postDelayed
                    }

                    // With the config enabled, an expired cached order posts a strive result for
                    // its order id instead of dispatching; with it disabled, even an expired order
                    // is dispatched.
                    if (BroadOrderConfig.isEnabled() && broadOrderManager.getOrderCache().order.isExpired) {
                        BusinessLogger.getInstance().info(
                            TAG,
                            "check broadOrder cache when enter foreground, cache is expired, post canceled"
                        )
                        broadOrderManager.getOrderCache()
                            .postStriveResult(BroadOrderStriveResult(broadOrderManager.getOrderCache().order.orderId))
                    } else {
                        broadOrderManager.dispatchOrder(broadOrderManager.getOrderCache().order)
                    }
                }
            }, 1000L)
        } else {
            BusinessLogger.getInstance().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

    companion object {
        private const val TAG: String = "BroadOrderRecovery"
    }
}
