/*
 * Subclasses see only parsed messages: onReceived turns the bytes into an OrderRealtimeFeeReqV2
 * and passes it, with the same Wire, to onFeeReceived. Only IOException is caught, so any other
 * exception from parsing goes on to the caller.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.squareup.wire.Wire
import java.io.IOException

/**
 * A listener of the real-time fee pushes: reads each push's bytes as [OrderRealtimeFeeReqV2] and
 * hands the message on; a push that can't be read is logged and dropped.
 */
abstract class OrderFeeDiPushListener : DiPushListener {

    /**
     * 301, declared in the companion below.
     */
    override fun getTargetMsgType() = MSG_TYPE_ORDER_REALTIME_FEE

    override fun onReceived(wire: Wire, data: ByteArray) {
        val msg = try {
            wire.parseFrom(data, OrderRealtimeFeeReqV2::class.java)
        } catch (e: IOException) {
            // The return type of error() must be Unit for this to compile, so returning its result
            // ends onReceived without calling onFeeReceived.
            return LogService.getInstance().error(TAG, "bad real-time fee push", e)
        }
        onFeeReceived(wire, msg)
    }

    abstract fun onFeeReceived(wire: Wire, msg: OrderRealtimeFeeReqV2)

    companion object {
        private const val TAG = "OrderFeeDiPushListener"

        /** The push type of an order's real-time fee. */
        const val MSG_TYPE_ORDER_REALTIME_FEE = 301
    }
}
