/*
 * Describes the server's answer to a drunk-driving report, read from JSON through the serialized
 * names; the optional payload carries an icon URL, a message and a display time in seconds, with
 * fallbacks when the message or time is missing.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.R
import java.io.Serializable

/**
 * 酒驾举报结果
 */
class DrunkReportResult(
    @SerializedName("data")
    val data: Data?
) : BaseNetResponse() {

    /**
     * Whatever the constructor default, the duration getter turns null, zero or negative values
     * into 3; for example, show_time 0 gives 3.
     */
    class Data(
        @SerializedName("icon_url")
        val iconUrl: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("show_time")
        val showDurationInSecond: Int? = 3
    ) : Serializable {
        /**
         * 展示文案，如果没有则使用默认值
         */
        fun getContentOrDefault(): String = this.content
            ?: ContextProviderService.getInstance().context.getString(R.string.hh_main_drunk_report_succeed_tips)

        /**
         * 文案显示时长（秒），非正数时使用默认值
         */
        fun getShowDurationInSecondOrDefault() = showDurationInSecond?.takeIf { it > 0 } ?: 3
    }
}
