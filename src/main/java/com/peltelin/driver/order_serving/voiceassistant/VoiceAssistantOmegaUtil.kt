/*
 * Sends the voice assistant card display event to TrackService, adding the order id only when one
 * is given.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.TrackService

/**
 * 智能语音订单号提示卡片相关埋点
 */
class VoiceAssistantOmegaUtil {
    companion object {

        @JvmStatic
        fun voiceAssistantCardShow(orderId: String?) {
            val map = mutableMapOf<String, Any>()
            orderId?.let {
                map["order_id"] = it
            }
            TrackService.get().trackEvent("hh_voice_assistant_card_sw", map)
        }
    }
}
