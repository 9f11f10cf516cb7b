/*
 * Runs a task once, either when the main looper's message queue next goes idle or after a fallback
 * delay, whichever comes first. start() first cancels any earlier run, then posts the delayed
 * fallback and registers the idle handler. Each path removes the other before executing, and
 * stop() cancels both.
 */
package com.didi.sdk.foundation.push.didi.util

import android.os.Looper
import android.os.MessageQueue

import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.UiThreadHandler

/**
 * 空闲执行器，执行空闲任务，比如推送的建连工作
 */
class IdleWorker @JvmOverloads constructor(private val task: Task, private val backupDelayTimeMs: Long = BACKUP_EXECUTE_DELAY_TIME_MS) : MessageQueue.IdleHandler {

    companion object {
        private const val BACKUP_EXECUTE_DELAY_TIME_MS = 5000L // 空闲等待的最长时间，超过后执行工作，不再等待空闲
    }

    // 防止长时间不空闲的情况下，兜底执行工作
    private var backUpRunnable: Runnable? = null

    fun start() {
        stop()

        val runnable: Runnable = object : Runnable {
            override fun run() {
                PushLogger.log("PushConnService -> ", "IdleWorker backup execute")
                // Without this removal the idle callback could still fire later and run the task a
                // second time.
                Looper.getMainLooper().queue.removeIdleHandler(this@IdleWorker)
                task.execute()
            }
        }
        UiThreadHandler.postDelayed(runnable, backupDelayTimeMs)
        backUpRunnable = runnable
        Looper.getMainLooper().queue.addIdleHandler(this)
    }

    fun stop() {
        backUpRunnable?.let { UiThreadHandler.removeCallbacks(it) }
        Looper.getMainLooper().queue.removeIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        // 移除兜底执行工作
        backUpRunnable?.let {
            UiThreadHandler.removeCallbacks(it)
        }
        task.execute()
        // Returning false unregisters the handler, so the task runs once per start().
        return false
    }

    interface Task {
        fun execute()
    }

}
