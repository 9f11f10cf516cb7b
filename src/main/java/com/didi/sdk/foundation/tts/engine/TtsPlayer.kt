/*
 * Singleton that lazily builds one TextToSpeechSynthesizer on the first play and routes cancel and
 * release to it. init must precede the first play, since construction uses the stored context, and
 * a lifecycle callback set earlier is applied at construction.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

object TtsPlayer {

    private lateinit var mContext: Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mTaskLifecycleCallback: TtsTaskLifecycleCallback? = null

    @Synchronized
    fun init(context: Context) {
        // Stores the application context, not the caller's, so this singleton retains no Activity.
        mContext = context.applicationContext
    }


    interface Listener {

        fun onNewSegmentComplete(id: Int)

        fun onSegmentError(id: Int)

        fun onTTSPlayerError(id: Int)
    }

    fun play(text: String, taskId: Int, listener: Listener): Boolean {
        var synthesizer = mSpeechEngine
        if (synthesizer == null) {
            synthesizer = TextToSpeechSynthesizer(mContext)
            synthesizer.setTaskLifecycleListener(mTaskLifecycleCallback)
            mSpeechEngine = synthesizer
        }
        return synthesizer.play(text, taskId, listener)
    }

    /**
     * Swallows any Throwable and returns null, and before the first play it does nothing.
     */
    fun cancel(taskId: Int) = try {
        mSpeechEngine?.cancel(taskId)
    } catch (ex: Throwable) {
        null
    }

    fun release() = try {
        mSpeechEngine?.release()
    } catch (ex: Throwable) {
        null
    }

    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        mTaskLifecycleCallback = callback
        mSpeechEngine?.let { it.setTaskLifecycleListener(callback) }
    }
}
