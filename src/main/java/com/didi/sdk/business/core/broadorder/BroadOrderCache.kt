/*
 * Holds at most one broad order in a volatile field, and put replaces any earlier one.
 * postStriveResult clears that order only when the result's id matches it. The result itself
 * always goes to the default EventBus.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import org.greenrobot.eventbus.EventBus

/**
 * The broad order shown last and not handled yet. A strive result for it clears it, and goes on
 * the event bus to the order card.
 */
class BroadOrderCache {

    @Volatile
    private var cached: BroadOrder? = null

    /** Read only while [hasOrder]. */
    val order: BroadOrder
        get() = cached!!

    val hasOrder: Boolean
        get() = cached != null

    fun put(order: BroadOrder) {
        cached = order
    }

    fun postStriveResult(result: BroadOrderStriveResult) {
        // A result for another order leaves the cached one in place, but it is still posted.
        if (cached?.orderId == result.orderId) {
            cached = null
        }
        EventBus.getDefault().post(result)
    }
}
