/*
 * Bundles what the recording service gets at init: the app context, a debug flag, an optional
 * current page and the host's business hooks. Every hook is a nullable interface that defaults to
 * null, so a host passes only the ones it has. Listeners are handed over through register and
 * taken back through unregister.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * 录音服务配置: the app's context and the business systems that the recording service runs on.
 */
data class AudioRecordServiceConfig(
    val context: Context,
    val isDebugMode: Boolean = false,
    val activity: FragmentActivity? = null,
    val bizManagers: AudioRecordBizManagers? = null
) {

    /**
     * One slot for each host system; as a data class it gives equality and copy over all eight.
     */
    data class AudioRecordBizManagers(
        val passportManager: BizPassportManager? = null,
        val onlineStateManager: BizOnlineStateManager? = null,
        val orderServingManager: BizOrderServingManager? = null,
        val ttsService: TtsService? = null,
        val eventTracker: BizEventTracker? = null,
        val logger: BizLogger? = null,
        val viewService: BizViewService? = null,
        val audioUploader: BizAudioUploader? = null
    ) {

        /**
         * Login state and the signed-in user's identity; the user getters may return null.
         */
        interface BizPassportManager {
            fun register(listener: LoginStateChangedListener)
            fun unregister(listener: LoginStateChangedListener)
            fun isLogin(): Boolean
            fun userId(): String?
            fun userToken(): String?
            fun userPhone(): String?
            fun userBusinessId(): String?

            interface LoginStateChangedListener {
                // Pushed on each change of login state, with the new value.
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        /**
         * Whether the driver is online, with a listener for changes.
         */
        interface BizOnlineStateManager {
            fun register(listener: OnlineStateChangedListener)
            fun unregister(listener: OnlineStateChangedListener)
            fun isOnline(): Boolean

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        /**
         * Order and trip state, with two listener kinds, each with its own register and unregister
         * pair.
         */
        interface BizOrderServingManager {
            fun registerTravelServingListener(listener: TravelServingStateChangedListener)
            fun unregisterTravelServingListener(listener: TravelServingStateChangedListener)
            fun registerOrderOrStateListener(listener: OrderOrStateChangedListener)
            fun unregisterOrderOrStateListener(listener: OrderOrStateChangedListener)
            fun isOrderServing(): Boolean

            interface OrderOrStateChangedListener {
                /**
                 * Carries the changed order as a BizOrder.
                 */
                fun onOrderOrStateChanged(order: BizOrder)
            }

            interface TravelServingStateChangedListener {
                fun onTravelBegin()
                fun onTravelEnd()
            }

            /** [targetRecordDuration] in milliseconds, 0 for the whole trip. */
            data class BizOrder(
                val orderId: String?,
                val businessId: Int = 0,
                val orderStatus: Int = 0,
                val isRecordAllowed: Boolean = true,
                val targetRecordDuration: Long = 0,
                val isCarpool: Boolean = false,
                val isOrderFinished: Boolean = false,
                val isTripFinished: Boolean = false
            )
        }

        /**
         * TTS playback as it happens: listeners get each task's start with its data and length,
         * and its stop by task id.
         */
        interface TtsService {
            fun register(listener: TtsListener)
            fun unregister(listener: TtsListener)

            interface TtsListener {
                fun onTtsStart(taskId: Int, ttsData: ByteArray, len: Int)
                fun onTtsStop(taskId: Int)
            }
        }

        interface BizEventTracker {
            /**
             * Here attrs is non-null, unlike the params of MsgTracker's delegate.
             */
            fun trackEvent(eventId: String, attrs: Map<String, Any?>)
        }

        /**
         * Two levels of text logging.
         */
        interface BizLogger {
            fun log(msg: String)
            fun info(msg: String)
        }

        interface BizViewService {
            /** Asks for the microphone (explaining why, as the scene needs) and tells the answer. */
            fun requestMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: (Boolean) -> Unit)
        }

        /**
         * Takes a file path and string params whose values may be null, and answers with an Int
         * code.
         */
        interface BizAudioUploader {
            /** Sends one slice with its params: 0 when it was taken, else an error number. */
            fun upload(filePath: String, params: Map<String, String?>): Int
        }
    }
}
