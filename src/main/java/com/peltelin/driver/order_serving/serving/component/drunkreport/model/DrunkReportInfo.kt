/*
 * Gson model of the question response: a nullable data block holding the question id and its text,
 * on top of the common response fields.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 酒驾举报问题：the question that the driver answers while waiting for the passenger.
 */
class DrunkReportInfo(
    @SerializedName("data")
    val data: Data?
) : BaseNetResponse() {

    /**
     * Both fields are null when the server leaves them out.
     */
    class Data(
        @SerializedName("question_id")
        val questionId: String?,
        @SerializedName("content")
        val content: String?
    ) : Serializable
}
