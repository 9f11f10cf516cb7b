/*
 * Turns an order-paid push message into an in-app broadcast, through the one shared instance that
 * getInstance returns.
 */
package com.didi.sdk.business.api

import com.didi.sdk.business.core.home.util.HomeConstants
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Hands an order-paid push on to the app's pages: the in-app broadcast [HomeConstants.msgPay]
 * with the message's bytes under [HomeConstants.msgExtraProtobufBytes].
 */
class PayPushHandler private constructor() {

    fun handlePayMessage(msg: DriverMsgPayReq) =
        BroadcastUtil.sendBroadcast(HomeConstants.msgPay) {
            // The whole message is serialised, so a receiver must parse the bytes back as a
            // DriverMsgPayReq to read any field.
            it.putExtra(HomeConstants.msgExtraProtobufBytes, msg.toByteArray())
        }

    companion object {
        private val INSTANCE = PayPushHandler()

        @JvmStatic
        fun getInstance(): PayPushHandler = INSTANCE
    }
}
