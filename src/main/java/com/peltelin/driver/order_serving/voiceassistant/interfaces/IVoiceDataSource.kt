/*
 * Callers start the source, pull frames from it while recognizing, and stop it when recognition
 * ends.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** A source of 16 kHz 16-bit mono PCM for speech recognition. */
interface IVoiceDataSource {
    fun start()
    fun stop()

    /** The next frame, or null when none came in time. */
    fun fetchPcm16kVoiceFrame(): ByteArray?
}
