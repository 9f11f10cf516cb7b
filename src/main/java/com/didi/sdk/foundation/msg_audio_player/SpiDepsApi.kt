/*
 * Forwards text-to-speech playback and cancellation, plus the driver API URL lookup, to shared
 * service singletons through static methods callable from Java. Each service is fetched lazily on
 * first use and reused afterward, except in cancellation.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider

class SpiDepsApi {

    companion object {

        private val ttsService by lazy { TTService.getInstance() }
        /**
         * Fetched only when getApiV1DriverUrl first runs.
         */
        private val reqEnv by lazy { RequestEnvService.getInstance() }

        @JvmStatic
        fun playTtsFromDmc(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int,
                           listener: TTServiceProvider.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun playTtsFromTrip(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int,
                             listener: TTServiceProvider.Listener, msgId: String, extInfo: String?): Int {
            // Same call and arguments as playTtsFromDmc; only the entry point name differs.
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        // Goes to the service instance directly rather than through the lazy property.
        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            TTService.getInstance().cancel(taskId)
        }

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.getApiV1DriverUrl()
    }
}
