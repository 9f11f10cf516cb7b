package com.peltelin.driver.gray.net

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer of getIndexGrayStyle: {"errno": 0, "data": {"is_gray_style": true}}. */
class GrayStyleResponse(@SerializedName("data") val data: Data?) : BaseNetResponse() {

    class Data(@SerializedName("is_gray_style") private val grayStyle: Boolean) {
        fun isGrayStyle() = grayStyle
    }
}
