/*
 * Holds a network response whose optional data block reports a ban state as a numeric status plus
 * a toast text and a title, each read from its JSON key.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DBanResponse(data: Data?) : BaseNetResponse() {

    @SerializedName("data")
    val data: Data? = data

    class Data(
        @SerializedName("status")
        val status: Int,
        @SerializedName("toast_text")
        val toastText: String,
        @SerializedName("has_baned_title")
        val hasBannedTitle: String
    ) : Serializable
}
