/*
 * Sends drunk-report requests through DrunkReportApi and turns each network reply into a success
 * or failure callback. Both request paths count a reply as success only when the result is
 * non-null, its errno is 0 and its data is non-null. Every other reply, and every network error,
 * goes to the failure callback. report checks its three arguments first and fails at once, with no
 * request, when StringUtils.isNULL rejects any of them. TripInfoPageReportCallback supplies
 * success handling that sends a broadcast, and leaves failure handling to subclasses.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

class DrunkReportHelper private constructor() {

    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    interface RequestReportInfoCallback {
        fun onGetReportInfo(info: DrunkReportInfo.Data)
        fun onGetReportInfoFailed()
    }

    /**
     * Subclasses must implement onReportFailed, and a subclass that overrides onReportSucceed
     * without calling super no longer sends the broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            com.didi.sdk.foundation.tools.BroadcastUtils.sendBroadcast(actionReportSucceed)
        }
    }

    companion object {
        const val reportLoadingTimeout: Long = 6000

        /**
         * This is the action that TripInfoPageReportCallback broadcasts after a successful report.
         */
        const val actionReportSucceed: String = "com.didi.sdk.business.api.action.drunk_report_succeed"

        const val resultShowDuration: Int = 3

        /**
         * Unlike report, this method does not check the order id before sending the request.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportApi.requestReportInfo(
                orderId,
                object : NetRequestCallback<DrunkReportInfo> {
                    override fun onReceiveResponse(id: String?, result: DrunkReportInfo?) {
                        deliverReportInfo(id, result)
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onGetReportInfoFailed()
                    }

                    fun deliverReportInfo(id: String?, info: DrunkReportInfo?) {
                        // For example, a reply with errno 1 counts as a failure even if it carries
                        // data.
                        if (info != null && info.errno == 0 && info.data != null) {
                            callback.onGetReportInfo(info.data)
                        } else {
                            callback.onGetReportInfoFailed()
                        }
                    }
                }
            )
        }

        @JvmStatic
        fun report(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            // The cast selects the ReportCallback overload instead of this one
            report(orderId, questionId, answerType, callback as ReportCallback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // On rejection the failure callback runs synchronously on the caller's thread, before
            // this method returns.
            if (StringUtils.isNULL(orderId) || StringUtils.isNULL(questionId) || StringUtils.isNULL(answerType)) {
                com.didi.sdk.business.api.LogService.getLogger().info("", "report cancel")
                callback.onReportFailed()
                return
            }
            // The non-null assertions depend on the check above having already returned for null
            // arguments.
            DrunkReportApi.report(
                orderId!!,
                questionId!!,
                answerType!!,
                object : NetRequestCallback<DrunkReportResult> {
                    override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                        deliverReportResult(id, result)
                    }

                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onReportFailed()
                    }

                    fun deliverReportResult(id: String?, result: DrunkReportResult?) {
                        // As with report info, success needs errno 0 and non-null data. For
                        // TripInfoPageReportCallback, this is also the point where the broadcast
                        // is sent.
                        if (result != null && result.errno == 0 && result.data != null) {
                            callback.onReportSucceed(result.data)
                        } else {
                            callback.onReportFailed()
                        }
                    }
                }
            )
        }
    }
}
