package com.didi.sdk.business.core.broadorder.util

/** The broad-order switches the module reads by their role. */
object BroadOrderConfig {

    /** Whether an expired cached broad order is closed instead of shown again. */
    @JvmStatic
    fun isEnabled(): Boolean = BroadCacheFixApollo.allowClearWhenMemoryExpired()
}
