/*
 * Handles pay push messages: a message whose order id is non-empty and differs from the last
 * remembered id goes to PayPushHandler, then every registered pay listener gets a paid result. The
 * remembered id lives in companion state shared by all instances.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils

import com.didi.sdk.business.api.PayPushHandler
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.tools.ResourceHelper
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {
    override fun onReceived(wire: Wire, msg: DriverMsgPayReq) {
        // Wire.get falls back to an empty string when oid is null, and validOrderId then rejects
        // it.
        val oid = Wire.get(msg.oid, "")
        if (validOrderId(oid)) {
            // The id is remembered before handling, so a repeat push with the same id is skipped,
            // but only if the order store knows that order.
            refreshLatestOid(oid)
            PayPushHandler.getInstance().handlePayMessage(msg)
            dispatchGotPaid(oid)
        }
    }


    companion object {
        private var sLastPushPayMsgOid = ""

        private fun dispatchGotPaid(oid: String) {
            val hasPaid = ResourceHelper.getString(R.string.has_paied)
            for (listener in PayServiceImpl.listeners) {
                listener.onPayResult(oid, true, hasPaid)
            }
        }

        private fun refreshLatestOid(oid: String) {
            val order = OrderServingService.getInstance().getOrderStore().getOrder(oid)
            if (order != null) {
                sLastPushPayMsgOid = oid
            }
        }


        // 忽略空的或与上次推送相同的订单号
        private fun validOrderId(oid: String?) =
                !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
    }
}
