/*
 * Keeps a first-in, first-out queue of waiting tasks and at most one current task. next() starts
 * the head of the queue only when the engine is ready and nothing is speaking; finish and cancel
 * clear current and call next again, so the tasks follow one another. The engine reports progress
 * by utterance id, which is the task id as a string and is parsed back to match current. ready is
 * null while the engine starts, true or false after onInit, and false for good after release.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.didi.sdk.foundation.tts.SpiDepsApi
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

/**
 * 语音合成播报: speaks each task's text with the system's text-to-speech engine, one task at a time
 * in the order they come. Tasks played before the engine is ready wait for it, and fail when it
 * can't start. Signing out drops every task.
 */
internal class TextToSpeechSynthesizer(context: Context) : TextToSpeech.OnInitListener {

    private class Task(val id: Int, val text: String, val listener: TtsPlayer.Listener)

    private val waiting = ArrayDeque<Task>()
    private var current: Task? = null
    /**
     * null: tasks queue and wait; true: tasks speak; false: play fails at once.
     */
    private var ready: Boolean? = null
    private var lifecycle: TtsTaskLifecycleCallback? = null
    private val tts = TextToSpeech(context, this)

    init {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                lifecycle?.onTaskStart(utteranceId.toInt())
            }

            // Progress callbacks arrive on the engine's thread. finish takes the lock and ignores
            // ids that are not current, so a late report from a cancelled task does nothing.
            override fun onDone(utteranceId: String) = finish(utteranceId.toInt(), false)

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) = finish(utteranceId.toInt(), true)
        })
        // Only signing out drops tasks; signing in changes nothing.
        SpiDepsApi.addLoginStateChangedListener { isLogin -> if (!isLogin) dropAll() }
    }

    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        lifecycle = callback
    }

    @Synchronized
    fun play(text: String, taskId: Int, listener: TtsPlayer.Listener): Boolean {
        // Only a known failure rejects; while the engine is still starting, the task waits in the
        // queue.
        if (ready == false) {
            listener.onTTSPlayerError(taskId)
            return false
        }
        waiting.add(Task(taskId, text, listener))
        next()
        return true
    }

    @Synchronized
    fun cancel(taskId: Int) {
        // A waiting task is just removed, with no listener call and no onTaskEnd. An unknown id
        // changes nothing.
        if (current?.id != taskId) {
            waiting.removeAll { it.id == taskId }
            return
        }
        // Clearing current before stop makes finish ignore a later onDone or onError for this id;
        // the cancelled task's listener is never told.
        current = null
        tts.stop()
        lifecycle?.onTaskEnd(taskId)
        next()
    }

    @Synchronized
    fun release() {
        // false makes later play calls fail at once and keeps next from starting anything.
        ready = false
        dropAll()
        tts.shutdown()
    }

    @Synchronized
    override fun onInit(status: Int) {
        // For example, a status of ERROR (-1) sets false, and every waiting task gets
        // onTTSPlayerError.
        ready = status == TextToSpeech.SUCCESS
        if (ready == true) {
            // next() returns Unit, so this starts the first waiting task and ends onInit.
            return next()
        }
        SpiDepsApi.logWarning("tts engine failed to start: $status")
        waiting.forEach { it.listener.onTTSPlayerError(it.id) }
        waiting.clear()
    }

    @Synchronized
    private fun dropAll() {
        SpiDepsApi.logDebug("tts tasks dropped")
        waiting.clear()
        // The queue is already empty, so the cancel's own call to next starts nothing.
        current?.let { cancel(it.id) }
    }

    /**
     * Takes no lock of its own; every caller already holds it.
     */
    private fun next() {
        if (ready != true || current != null) return
        val task = waiting.removeFirstOrNull() ?: return
        current = task
        SpiDepsApi.logDebug("tts task ${task.id} speaks")
        // QUEUE_FLUSH clears anything the engine still holds. A speak call that does not return
        // SUCCESS fails the task at once, and finish moves on to the next.
        if (tts.speak(task.text, TextToSpeech.QUEUE_FLUSH, null, task.id.toString()) != TextToSpeech.SUCCESS) {
            finish(task.id, true)
        }
    }

    @Synchronized
    private fun finish(taskId: Int, failed: Boolean) {
        // Ignores any id that is not current's, for example a done report after a cancel.
        val task = current?.takeIf { it.id == taskId } ?: return
        current = null
        if (failed) {
            SpiDepsApi.logWarning("tts task $taskId failed")
            task.listener.onSegmentError(taskId)
        } else {
            task.listener.onNewSegmentComplete(taskId)
        }
        // The lifecycle hears of the end after the task's listener, and only then does the next
        // task start.
        lifecycle?.onTaskEnd(taskId)
        next()
    }
}
