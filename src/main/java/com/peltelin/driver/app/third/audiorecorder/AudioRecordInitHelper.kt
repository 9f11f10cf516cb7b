package com.peltelin.driver.app.third.audiorecorder

import android.Manifest
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TrackService
import com.didi.sdk.business.api.model.PermissionCategory
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.privacy.removePrivacyParam
import com.google.gson.Gson
import com.peltelin.driver.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 行程录音初始化: the recording service on the app's sign-in, online state, orders, voice channel,
 * tracking, log, permission requests and backend.
 */
object AudioRecordInitHelper {
    private const val TAG = "AudioRecord"

    @JvmStatic
    fun init(app: Application) {
        AudioRecordServiceProvider.getInstance().init(AudioRecordConfig(), AudioRecordServiceConfig(app,
            AppInfoService.getInstance().isDebug, null, AudioRecordBizManagers(Passport, Online, OrderServing,
                TTService.getInstance(), Tracker, Logger, Views, Uploader)))
    }

    private object Passport : AudioRecordBizManagers.BizPassportManager,
        DriverInfoServiceProvider.LoginStateChangedListener {
        private val listeners = CopyOnWriteArraySet<AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>()

        init {
            DriverInfoService.getInstance().addLoginStateChangedListener(this)
        }

        override fun onLoginStateChanged(isLogin: Boolean) = listeners.forEach { it.onLoginStateChanged(isLogin) }

        override fun register(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
            listeners.add(listener)
        }

        override fun unregister(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
            listeners.remove(listener)
        }

        override fun isLogin() = DriverInfoService.getInstance().isLogin

        override fun userId(): String? = DriverInfoService.getInstance().uid

        override fun userToken(): String? = DriverInfoService.getInstance().token

        override fun userPhone(): String? = DriverInfoService.getInstance().phone

        override fun userBusinessId(): String? = AppInfoService.getInstance().appId
    }

    private object Online : AudioRecordBizManagers.BizOnlineStateManager,
        OnlineStateBusinessServiceProvider.OnlineStateListener {
        private val listeners = CopyOnWriteArraySet<AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>()

        init {
            OnlineStateBusinessService.getInstance().registerOnlineStateListener(this)
        }

        override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) =
            listeners.forEach { it.onOnlineStateChanged(true, triggeredBySetOnline) }

        override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) =
            listeners.forEach { it.onOnlineStateChanged(false, triggeredBySetOnline) }

        override fun register(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
            listeners.add(listener)
        }

        override fun unregister(listener: AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
            listeners.remove(listener)
        }

        override fun isOnline() = OnlineStateBusinessService.getInstance().isOnline
    }

    /** Each order that comes, changes or leaves; the trip begins with the first order and ends with the last. */
    private object OrderServing : AudioRecordBizManagers.BizOrderServingManager, OrderServingService.OrderListener {
        private val travelListeners =
            CopyOnWriteArraySet<AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>()
        private val orderListeners =
            CopyOnWriteArraySet<AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>()
        private var serving = isOrderServing()

        init {
            OrderServingService.getInstance().addOrderListener(this)
        }

        @Synchronized
        override fun onOrderChanged(oid: String?, order: Any?) {
            val left = order == null
            orderListeners.forEach {
                it.onOrderOrStateChanged(AudioRecordBizManagers.BizOrderServingManager.BizOrder(oid,
                    isOrderFinished = left, isTripFinished = left))
            }
            if (serving == isOrderServing()) return
            serving = !serving
            travelListeners.forEach { if (serving) it.onTravelBegin() else it.onTravelEnd() }
        }

        override fun registerTravelServingListener(listener: AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
            travelListeners.add(listener)
        }

        override fun unregisterTravelServingListener(listener: AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
            travelListeners.remove(listener)
        }

        override fun registerOrderOrStateListener(listener: AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
            orderListeners.add(listener)
        }

        override fun unregisterOrderOrStateListener(listener: AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
            orderListeners.remove(listener)
        }

        override fun isOrderServing() = OrderServingService.getInstance().isServing
    }

    /** Asks for the microphone over the page in front, with the reason why. */
    private object Views : AudioRecordBizManagers.BizViewService {
        override fun requestMicPermission(scene: Int, curPage: FragmentActivity?, callback: (Boolean) -> Unit) {
            val reason = ContextProviderService.getInstance().appContext.getString(R.string.audio_record_mic_rationale)
            PermissionService.getInstance().requestPermission(PermissionService.Permission(PermissionCategory.MICROPHONE,
                reason, Manifest.permission.RECORD_AUDIO), true) { _, granted -> callback(granted) }
        }
    }

    private object Tracker : AudioRecordBizManagers.BizEventTracker {
        override fun trackEvent(eventId: String, attrs: Map<String, Any?>) = TrackService.getInstance().trackEvent(eventId, attrs)
    }

    private object Logger : AudioRecordBizManagers.BizLogger {
        override fun log(msg: String) = LogService.getInstance().log(TAG, msg)

        override fun info(msg: String) = LogService.getInstance().info(TAG, msg)
    }

    /** Posts each slice with its params to the backend; the answer's errno is the result. */
    private object Uploader : AudioRecordBizManagers.BizAudioUploader {
        private val client = OkHttpClient()

        override fun upload(filePath: String, params: Map<String, String?>): Int {
            val url = RequestEnvService.getInstance().apiV1DriverUrl + "dUploadRecord"
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            removePrivacyParam(params, url)?.forEach { (key, value) -> if (value != null) body.addFormDataPart(key, value.toString()) }
            val file = File(filePath)
            body.addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            val request = Request.Builder().url(url).post(body.build()).build()
            return client.newCall(request).execute().use {
                if (it.isSuccessful) Gson().fromJson(it.body!!.string(), BaseNetResponse::class.java).errno else it.code
            }
        }
    }
}
