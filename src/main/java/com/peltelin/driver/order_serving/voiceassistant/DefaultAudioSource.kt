/*
 * Wraps a RecordDataBuffer as a voice data source for recognition: start and stop are passed
 * through to the buffer, and each fetch returns the buffer's next 16 kHz PCM frame, or null while
 * there is no buffer or no frame.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

/**
 *
 * 语音识别的默认数据来源
 */
class DefaultAudioSource private constructor() : IVoiceDataSource {

    private var mVoiceBuffer: RecordDataBuffer? = null

    override fun start() {
        mVoiceBuffer?.start()
    }

    override fun stop() {
        mVoiceBuffer?.stop()
    }

    override fun fetchPcm16kVoiceFrame(): ByteArray? {
        return mVoiceBuffer?.getFrame()
    }

    companion object {
        /**
         * Returns null when RecordDataBuffer.create yields null because the recorder is not
         * enabled, so no instance exists without a buffer.
         */
        fun create(): DefaultAudioSource? {
            val recordDataBuffer = RecordDataBuffer.create()
            recordDataBuffer?.let {
                return DefaultAudioSource().apply {
                    mVoiceBuffer = recordDataBuffer
                }
            }
            return null
        }
    }
}
