/*
 * Runs one voice-assistant recognition on the speech server. startAsr keeps the process id, starts
 * recognizing with a listener and then starts PcmSendTask's sending of audio. A result stops the
 * data source and goes to the callback. Cancel and release both cancel the server: cancel also
 * stops the data source and may report the cancel, while release tears the task down.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LogService
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.xiaoju.didispeech.client.DriverSpeechServer

/**
 * 语音助手识别任务: opens a recognition with the speech client and sends it the recorder's PCM
 * until the client answers or the task is cancelled.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) : PcmSendTask(),
    IAssistantRecognizeTask {

    private var processId: String? = null

    /**
     * Looked up again from the app context on every use.
     */
    private val server
        get() = DriverSpeechServer.getInstance(ContextProviderService.getInstance().getContext())

    /**
     * Runs init and returns the task itself.
     */
    fun build(): IAssistantRecognizeTask = apply { init() }

    override fun init(): IRecognizeTask = this

    override fun startAsr(timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int,
                          recognitionList: List<String?>?) {
        // Priority, robot id and the word list appear only in this log line; none of them reaches
        // the server.
        LogService.getInstance().log(VoiceAssistantHelper.TAG, "startAsr $processId at $timestamp priority $priority " +
                "time $recognizeTime robot $robotId words $recognitionList")
        // Kept so that a later cancel can report it.
        this.processId = processId
        server.startRecognize(processId, recognizeTime, object : DriverSpeechServer.RecognizeListener {
            override fun onResult(sessionId: String?, text: String) {
                // The source stops before the callback, so no more PCM is sent once an answer is
                // in; the callback gets the server's session id, not the stored process id.
                stopDataSrc()
                callback.onRecognizeResult(sessionId, text)
            }
        })
        // Sending starts only after the listener is registered.
        startSendData()
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        server.cancel()
        stopDataSrc()
        // Passing false cancels without telling the callback.
        if (needCallback) callback.onRecognizeCancel(processId)
    }

    override fun release() {
        server.cancel()
        onDestroyTask()
    }
}
