/*
 * Parses each order-paid push into a DriverMsgPayReq and passes it to the abstract onReceived
 * overload. Any exception thrown while parsing is logged through PushLogger, and that push goes no
 * further.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.squareup.wire.Wire

/**
 * A listener of the order-paid pushes: each push's bytes are read as a [DriverMsgPayReq]; one that
 * can't be read is dropped.
 */
abstract class PayDiPushListener : DiPushListener {

    override fun getTargetMsgType(): Int = MSG_TYPE_PAY

    override fun onReceived(wire: Wire, data: ByteArray) {
        // Catches every Exception, not only IOException.
        val msg = try {
            wire.parseFrom(data, DriverMsgPayReq::class.java)
        } catch (e: Exception) {
            PushLogger.log(TAG, "bad pay push: $e")
            return
        }
        // Kotlin picks the abstract overload by the argument's type, so this does not call back
        // into the byte-array method.
        onReceived(wire, msg)
    }

    abstract fun onReceived(wire: Wire, msg: DriverMsgPayReq)

    companion object {
        /** The push type of order-paid pushes. */
        const val MSG_TYPE_PAY = 302
        private const val TAG = "PayDiPushListener"
    }
}
