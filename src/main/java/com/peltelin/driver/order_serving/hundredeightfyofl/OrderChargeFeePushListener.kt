/*
 * Turns a realtime fee push into a ChargeFeeInfo and passes it to ChargeFeeNotifier, first storing
 * the push's plutus data in OrderCacheManager under the order id. Any exception thrown along the
 * way ends handling with an error log, so no notification is sent for that push.
 */
package com.peltelin.driver.order_serving.hundredeightfyofl

import android.text.TextUtils
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.peltelin.driver.order_serving.serving.ordercache.OrderCacheManager
import com.squareup.wire.Wire

class OrderChargeFeePushListener : OrderFeeDiPushListener() {
    override fun onFeeReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val info = ChargeFeeInfo()
        try {
            info.orderId = Wire.get(msg.oid, "")
            // A push with no order id is dropped before anything is cached or notified.
            if (TextUtils.isEmpty(info.orderId)) {
                return
            }
            info.timestamp = Wire.get(msg.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP)
            val plutusData = Wire.get(msg.plutus_data, "")
            // This runs before the fee is parsed, so the plutus data stays cached even when a bad
            // total fee aborts the notification below.
            OrderCacheManager.getInstance().savePlutusData(info.orderId, plutusData)
            var totalFee = Wire.get(msg.total_fee, "")
            // A missing total fee becomes "0", so the notifier gets a fee of 0.0 instead of a
            // parse failure.
            if (TextUtils.isEmpty(totalFee)) {
                totalFee = "0"
            }
            info.totalFee = totalFee
            LogService.getLogger().info(
                    "ChargeMsgDiPushListener ->  getFee >>tottal= " + info.totalFee + " , OrderID=  " + info.orderId
            )
            // A non-numeric string such as "12,5" makes parseDouble throw, so the catch below logs
            // it and notifyFee is skipped.
            info.fee = java.lang.Double.parseDouble(totalFee)
            ChargeFeeNotifier.notifyFee(info)
        } catch (e: Exception) {
            LogService.getLogger().error(
                    "ChargeMsgDiPushListener -> failed to parse realtime fee. ", e
            )
        }
    }
}
