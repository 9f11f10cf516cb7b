/*
 * Plays voice clips one at a time on the main thread. play and cancel only post work to the main
 * looper, so the waiting queue, current and player are touched from that thread alone. next starts
 * the head of the queue when nothing is playing, writing its bytes to a cache file for
 * MediaPlayer. end releases the player, deletes the file, reports the outcome and starts the next
 * clip. register and unregister may come from any thread.
 */
package com.didi.sdk.business.api

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService
import java.io.File
import java.util.PriorityQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

/**
 * 播报服务: plays voice clips on one channel, one at a time, the highest priority first and in turn
 * within a priority. Each clip's start and end also go to the TTS listeners (the recording service
 * marks the announcements with them).
 */
class TTService private constructor() : TtsService {

    /**
     * One queued clip: id orders equal priorities and names its cache file, and listener hears
     * only this clip's outcome.
     */
    private class Task(val id: Int, val data: ByteArray, val priority: Int, val listener: TTServiceProvider.Listener)

    /**
     * Starts at 0, so the first task id is 1. It is incremented on the caller's thread, hence
     * atomic.
     */
    private val ids = AtomicInteger()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Higher priority first, then lower id, which means the earlier play call. For example, ids 1
     * (priority 1), 2 (priority 3) and 3 (priority 3), all queued while something plays, go in the
     * order 2, 3, 1.
     */
    private val waiting = PriorityQueue(compareByDescending<Task> { it.priority }.thenBy { it.id })
    /**
     * Copy-on-write, because listeners may be added or removed while the main thread iterates.
     */
    private val ttsListeners = CopyOnWriteArraySet<TtsService.TtsListener>()
    /**
     * Set from the moment next takes a task until end clears it. While it is set, next starts
     * nothing.
     */
    private var current: Task? = null
    /**
     * Non-null only once a clip has started. end reads it to tell whether onTtsStart was sent.
     */
    private var player: MediaPlayer? = null

    /** Queues the clip; its task id comes back at once. */
    fun play(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int, listener: TTServiceProvider.Listener,
             msgId: String, extInfo: String?): Int {
        val task = Task(ids.incrementAndGet(), voiceData, priority, listener)
        LogService.getInstance().info(TAG, "play task ${task.id} msg $msgId priority $priority $extInfo")
        // Both steps run together on the main thread. If nothing is playing, the new clip starts
        // in this same post.
        handler.post {
            waiting.add(task)
            next()
        }
        // Returned before the clip starts, so the caller can cancel it even while it is still
        // waiting.
        return task.id
    }

    fun cancel(taskId: Int) {
        handler.post {
            val task = current
            // A waiting clip is removed with no callback at all. The playing one ends with null:
            // its listener hears nothing, but TTS listeners still get onTtsStop. An id that is
            // neither playing nor waiting changes nothing.
            if (task?.id == taskId) end(task, null) else waiting.removeAll { it.id == taskId }
        }
    }

    override fun register(listener: TtsService.TtsListener) {
        ttsListeners.add(listener)
    }

    override fun unregister(listener: TtsService.TtsListener) {
        ttsListeners.remove(listener)
    }

    private fun next() {
        if (current != null) return
        // An empty queue leaves current null, so the channel stays idle.
        val task = waiting.poll() ?: return
        current = task
        val media = MediaPlayer()
        try {
            // clip(task) derives the same path from the id each time, so the write and the data
            // source refer to one file.
            clip(task).writeBytes(task.data)
            media.setDataSource(clip(task).path)
            media.setOnCompletionListener { end(task, true) }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            media.setOnErrorListener { _, _, _ -> end(task, false).let { true } }
            media.prepare()
            media.start()
        } catch (e: Exception) {
            LogService.getInstance().error(TAG, "task ${task.id} can't play", e)
            media.release()
            // player is still null here, so end sends no onTtsStop for a clip that never started.
            // It reports onError and goes on to the next clip.
            return end(task, false)
        }
        // Assigned only after start succeeds. onStart and onTtsStart follow, so listeners never
        // hear a start for a clip that failed to prepare.
        player = media
        task.listener.onStart(task.id)
        ttsListeners.forEach { it.onTtsStart(task.id, task.data, task.data.size) }
    }

    /** [done]: true played, false failed, null cancelled. */
    private fun end(task: Task, done: Boolean?) {
        // Ignores an end for a task that is no longer current, so each task is ended at most once.
        if (current !== task) return
        val started = player != null
        player?.release()
        player = null
        // Cleared before the callbacks and next(), so next can start the following clip.
        current = null
        // The cache file is deleted on every ending: played, failed or cancelled.
        clip(task).delete()
        when (done) {
            true -> task.listener.onComplete(task.id)
            false -> task.listener.onError(task.id)
            null -> Unit
        }
        if (started) ttsListeners.forEach { it.onTtsStop(task.id) }
        // The next waiting clip starts at once, so clips play back to back.
        next()
    }

    /**
     * One file per task in the app's cache dir; for example, task 7 uses tts_clip_7.
     */
    private fun clip(task: Task) = File(ContextProviderService.getInstance().getAppContext().cacheDir, "tts_clip_${task.id}")

    companion object {
        private const val TAG = "TTService"
        private val INSTANCE = TTService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
