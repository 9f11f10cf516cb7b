/*
 * Sends one tracking event per paid order, through TrackService.
 */
package com.didi.sdk.business.api

/** Tracks the channel of each order that the cashier paid. */
class PayTracker private constructor() {

    fun recordChannel(channel: String?) =
        TrackService.getInstance().trackEvent(EVENT_PAY_CHANNEL, mapOf("channel" to channel))

    companion object {
        const val EVENT_PAY_CHANNEL = "pay_channel"
        private val INSTANCE = PayTracker()

        @JvmStatic
        fun getInstance(): PayTracker = INSTANCE
    }
}
