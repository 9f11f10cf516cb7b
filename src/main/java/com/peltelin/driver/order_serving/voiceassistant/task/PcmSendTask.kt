/*
 * Pulls PCM frames from a voice data source and sends each one to the speech server on an IO
 * coroutine. startSendData launches the loop, and startDataSrc waits for recording before opening
 * a source. After 100 empty fetches the source is reopened. The loop ends when the scope is
 * cancelled or the source is set to null.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LogService
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.xiaoju.didispeech.client.DriverSpeechServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class PcmSendTask {

    private val MAX_RETRY_COUNT: Int = 100

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    @Volatile
    private var voiceDataSrc: IVoiceDataSource? = null

    /**
     * Counts null frames since the source was last opened; a sent frame does not reset it, only
     * startDataSrc does.
     */
    private var retryCount: Int = 0

    // True from a launch, and in each restart, until the loop has opened its data source.
    @Volatile
    private var openingDataSrc = false

    @Synchronized
    fun startSendData() {
        // Skips launching another loop while a data source is open or being opened.
        if (voiceDataSrc != null || openingDataSrc) return
        // Set here under the lock, so a second call that arrives before the coroutine opens its
        // source returns early.
        openingDataSrc = true
        LogService.getInstance().log(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> startSendData"
        )
        coroutineScope.launch {
            startDataSrc()
            // Exits when the scope is cancelled or voiceDataSrc becomes null, for example after an
            // outside stopDataSrc call.
            while (isActive && voiceDataSrc != null) {
                val frame = voiceDataSrc?.fetchPcm16kVoiceFrame()
                if (frame != null) {
                    try {
                        DriverSpeechServer.getInstance(
                            ContextProviderService.getInstance()
                                .getContext()
                        )
                            .sendPcmData(frame, frame.size)
                    } catch (e: Exception) {
                        // A failed send is only printed, and the loop keeps fetching.
                        e.printStackTrace()
                    }
                } else {
                    // No data yet: retry up to MAX_RETRY_COUNT times, then restart the data source
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++
                        continue
                    }
                    // Example: once 100 null fetches are counted, the 101st null reopens the
                    // source, which resets retryCount to 0.
                    startDataSrc()
                }
            }
            stopDataSrc()
        }
    }

    private fun startDataSrc() {
        LogService.getInstance().log(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> startDataSrc"
        )
        openingDataSrc = true
        stopDataSrc()
        // Polls with no pause until the recorder reports recording; if the scope is cancelled
        // first, voiceDataSrc stays null and the sending loop never runs.
        while (coroutineScope.isActive && voiceDataSrc == null) {
            if (AudioRecordManager.get().isRecording()) {
                voiceDataSrc = VoiceAssistantHelper.createAudioSource()
            }
        }
        voiceDataSrc?.start()
        retryCount = 0
        openingDataSrc = false
    }

    fun stopDataSrc() {
        LogService.getInstance().log(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> stopDataSrc"
        )
        voiceDataSrc?.stop()
        voiceDataSrc = null
    }

    fun onDestroyTask() {
        LogService.getInstance().log(
            "VoiceAssistantHelper -> ",
            "PcmSendTask -> onDestroyTask"
        )
        stopDataSrc()
        // After cancellation this scope cannot run later launches, so the task cannot be
        // restarted.
        coroutineScope.cancel()
    }
}
