/*
 * Buffers 16 kHz PCM frames pushed by the recording module until the recognizer pulls them. start
 * registers this object as a consumer with AudioRecordManager, after which onPcm16kFeed queues
 * each pushed array and getFrame takes them out in arrival order; stop unregisters and discards
 * what is left. The atomic started flag makes repeated start or stop calls return early and makes
 * getFrame return null while stopped.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.audiorecorder.AudioRecordManager
import com.didi.sdk.audiorecorder.helper.recorder.Supporter
import com.didi.sdk.business.api.LogService

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 缓存录音模块推送的 16k pcm 数据
 */
class RecordDataBuffer private constructor() : Supporter.Pcm16kConsumer {

    private val mCache = LinkedBlockingDeque<ByteArray>()
    private val mStartedFlag = AtomicBoolean(false)

    /**
     * 获取pcm 数据
     *
     * @return pcm 数据
     */
    fun getFrame(): ByteArray? {
        // While started, waits up to 1000 ms for a frame; null means either nothing arrived in
        // that time or the wait threw an exception.
        return if (mStartedFlag.get()) {
            try {
                return mCache.poll(1000, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    override fun onPcm16kFeed(bytes: ByteArray, length: Int) {
        mCache.add(bytes)
    }

    /**
     * 开始接收数据
     *
     */
    fun start() {
        if (mStartedFlag.get()) {
            return
        }
        // Clearing before registering drops any frames left from an earlier session.
        mCache.clear()
        LogService.get()
                .info(VoiceAssistantHelper.TAG, "DefaultAudioSource -> RecordDataBuffer start")
        mStartedFlag.set(true)
        AudioRecordManager.get().addPcm16kConsumer(this)
    }

    /**
     * 停止接收数据
     *
     */
    fun stop() {
        if (!mStartedFlag.get()) {
            return
        }
        LogService.get()
                .info(VoiceAssistantHelper.TAG, "DefaultAudioSource -> RecordDataBuffer stop")
        mStartedFlag.set(false)
        AudioRecordManager.get().removePcm16kConsumer(this)
        // Clearing after the consumer is removed discards frames that were queued but never read.
        mCache.clear()
    }

    override fun setPcm16kProvider(pcm16kProvider: Supporter.Pcm16kProvider) {
        // 数据由录音模块主动推送，无需持有 provider
    }

    companion object {

        /**
         * 创建
         *
         * @return RecordDataBuffer
         */
        fun create(): RecordDataBuffer? {
            return if (AudioRecordManager.get().isEnabled()) {
                RecordDataBuffer()
            } else null
        }
    }
}
