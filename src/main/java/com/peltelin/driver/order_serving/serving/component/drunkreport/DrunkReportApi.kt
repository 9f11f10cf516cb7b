/*
 * Builds the two report requests against the driver API base URL and sends them through NetEngine
 * with the caller's callback; both carry the order id as oid.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The backend calls of the drunk-driving report; the answers come on the main thread. */
object DrunkReportApi {

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        NetEngine.getInstance().send(request("dGetDrunkReportInfo/index").addParam("oid", orderId).build(), callback)
    }

    /**
     * The question id and the driver's answer type go along with the order id, and the answer
     * arrives as a DrunkReportResult.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        NetEngine.getInstance().send(
            request("dDrunkReport/index").addParam("oid", orderId).addParam("question_id", questionId)
                .addParam("answer_type", answerType).build(),
            callback
        )
    }

    /**
     * The base URL is read from RequestEnvService on every call.
     */
    private fun request(apiName: String) =
        NetRequest.Builder().baseUrl(RequestEnvService.getInstance().apiV1DriverUrl).apiName(apiName)
}
