/*
 * Closes the cached broad order on a position report when the order has expired, or when it
 * matches an id marked as cancelled. This happens only while the toggle allows it. init subscribes
 * to toggle changes and applies the current value at once. A true value adds this object as a
 * report listener, and a false value removes it and drops any pending id. The pending id is used
 * up by the very next report.
 */
package com.didi.sdk.business.core.broadorder.location

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.LocationSdkManager
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.util.BroadCacheFixApollo
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener

/**
 * While the toggle allows it, checks the cached broad order on each position report: an order that
 * expired, or that was cancelled as a serving order, is closed.
 */
object LocationReportChecker : BroadCacheFixApollo.IToggleChangeListener, IReportListener {

    private const val TAG = "LocationReportChecker"

    /**
     * Holds at most one id, waiting for the next report. Volatile because it is set and read from
     * different callers.
     */
    @Volatile
    private var cancelledOrderId: String? = null

    fun init() {
        BroadCacheFixApollo.registerToggleChangeListener(this)
        // Applies the toggle's current value at once, so the report listener matches the toggle
        // even before any change arrives.
        onLocationReportChanged(BroadCacheFixApollo.allowCheckWhenLocationReport())
    }

    /** Checks on the next report that the cached broad order is not this cancelled order. */
    @JvmStatic
    fun allowCheckWhenLocationReport(orderId: String) {
        // When the toggle is off the id is dropped, since no report listener would read it.
        if (BroadCacheFixApollo.allowCheckWhenLocationReport()) {
            cancelledOrderId = orderId
        }
    }

    override fun onLocationReportChanged(allow: Boolean) {
        if (allow) {
            LocationSdkManager.getInstance().addReportListener(this)
        } else {
            LocationSdkManager.getInstance().removeReportListener(this)
            // Clears a pending id, so that it does not apply when the toggle turns on again later.
            cancelledOrderId = null
        }
    }

    override fun onReport() {
        val cache = BroadOrderManager.getInstance().getOrderCache()
        // Takes and clears the id first, so it is checked on one report only. For example, if "A"
        // is marked while the cache holds "B", the next report keeps B and forgets A.
        val cancelled = cancelledOrderId
        cancelledOrderId = null
        if (cache.hasOrder && (cache.order.isExpired || cache.order.orderId == cancelled)) {
            BusinessLogger.getInstance().info(TAG, "close cached broad order ${cache.order.orderId}")
            cache.postStriveResult(BroadOrderStriveResult(cache.order.orderId))
        }
    }
}
