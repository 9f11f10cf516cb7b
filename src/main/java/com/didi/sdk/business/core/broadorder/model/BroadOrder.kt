/*
 * A broad order stamped with its arrival time by default. Its expiry is worked out again on each
 * read.
 */
package com.didi.sdk.business.core.broadorder.model

import com.didi.sdk.business.core.broadorder.util.BroadCacheApollo

/**
 * A broad-cast order as its push brings it. It expires when it was received longer ago than the
 * cache expiry of the toggle.
 */
class BroadOrder @JvmOverloads constructor(
    val orderId: String,
    val receivedTimeMs: Long = System.currentTimeMillis()
) {
    /**
     * For example, with receivedTimeMs 1000 and an expiry of 5000, the order expires once the time
     * passes 6000, and not at exactly 6000.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() - receivedTimeMs > BroadCacheApollo.getCacheExpireTimeMs()
}
