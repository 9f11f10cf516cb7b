// Stand-in for the speech-recognition client (outside code): there is no recogniser. It takes the
// 16 kHz 16-bit PCM of the one session that is open and, once the session's recognition time of
// audio has come, ends it with the words it made out: none, an empty text. cancel() ends the
// session with no callback.
package com.xiaoju.didispeech.client

import android.content.Context

/**
 * A new startRecognize replaces an open session's listener without calling it, and the result runs
 * outside the lock on the thread that sends the PCM.
 */
class DriverSpeechServer private constructor() {

    interface RecognizeListener {
        fun onResult(sessionId: String?, text: String)
    }

    private var sessionId: String? = null
    private var listener: RecognizeListener? = null
    private var bytesLeft = 0L

    @Synchronized
    fun startRecognize(sessionId: String?, recognizeTimeMillis: Int, listener: RecognizeListener) {
        this.sessionId = sessionId
        this.listener = listener
        bytesLeft = recognizeTimeMillis * BYTES_PER_MILLI
    }

    fun sendPcmData(data: ByteArray, len: Int) {
        val ended = synchronized(this) {
            bytesLeft -= len
            listener?.takeIf { bytesLeft <= 0 }?.also { listener = null }?.let { it to sessionId }
        }
        ended?.let { (listener, id) -> listener.onResult(id, "") }
    }

    @Synchronized
    fun cancel() {
        listener = null
    }

    companion object {
        private const val BYTES_PER_MILLI = 32L
        private val INSTANCE = DriverSpeechServer()

        @JvmStatic
        fun getInstance(context: Context) = INSTANCE
    }
}
