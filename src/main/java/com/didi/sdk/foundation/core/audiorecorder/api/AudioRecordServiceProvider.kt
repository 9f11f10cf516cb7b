/*
 * The recording service's contract: configured through init, driven through start, pause, stop and
 * slice calls, and observed through register and unregister pairs of listeners. Callers reach the
 * single implementation only through getInstance.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * 行程录音服务: the implementation that SPI names, one for the process.
 */
interface AudioRecordServiceProvider {

    fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig)

    fun isInitialized(): Boolean

    fun isRecording(): Boolean

    fun startRecord()

    fun startRecord(durationInMillis: Long)

    fun pauseRecord()

    fun stopRecord()

    fun registerRecordDurationListener(listener: AudioRecordDurationListener)

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener)

    fun registerRecordErrorListener(listener: AudioRecordErrorListener)

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener)

    fun registerRecordStateListener(listener: AudioRecordStateListener)

    fun unregisterRecordStateListener(listener: AudioRecordStateListener)

    fun registerRecordUploadListener(listener: AudioRecordUploadListener)

    fun unregisterRecordUploadListener(listener: AudioRecordUploadListener)

    fun resumeUploadTasks()

    fun sliceAudioFile()

    fun isMicPermissionGranted(): Boolean

    fun checkMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)

    fun requestMicPermission(@RecordScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)

    companion object {
        // Loaded on the first getInstance, not at class load; Kotlin's default lazy is
        // synchronized, so concurrent first calls share one instance.
        private val INSTANCE by lazy { ServiceLoader.load(AudioRecordServiceProvider::class.java).get() }

        @JvmStatic
        fun getInstance(): AudioRecordServiceProvider = INSTANCE
    }
}
