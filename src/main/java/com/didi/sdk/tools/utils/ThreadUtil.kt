/*
 * Runs repeated work on the main thread's Handler behind a ScheduledFuture: each run reposts
 * itself at its planned time plus the period, so the rate doesn't drift with the task's running
 * time.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.Delayed
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class ThreadUtil {

    companion object {
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Runs the task on the main thread after the initial delay, then once a period, until the
         * future is cancelled or the task throws.
         */
        fun scheduleAtFixedRate(task: () -> Unit, initialDelayMs: Long, periodMs: Long): ScheduledFuture<*> =
            PeriodicTask(task, periodMs).apply { schedule(SystemClock.uptimeMillis() + initialDelayMs) }
    }

    private class PeriodicTask(task: () -> Unit, private val periodMs: Long) :
        FutureTask<Unit>(task), ScheduledFuture<Unit> {

        /**
         * Uptime in ms of the next planned run, read by getDelay and by run.
         */
        private var nextRunTime = 0L

        fun schedule(time: Long) {
            nextRunTime = time
            handler.postAtTime(this, time)
        }

        override fun run() {
            // runAndReset gives false once the task throws or the future is cancelled, which ends
            // the chain; e.g. start 1000 and period 500 plan runs at 1000, 1500, 2000.
            if (runAndReset()) {
                schedule(nextRunTime + periodMs)
            }
        }

        override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
            // Dropping the pending post keeps the next planned run from starting.
            handler.removeCallbacks(this)
            return super.cancel(mayInterruptIfRunning)
        }

        override fun getDelay(unit: TimeUnit) =
            unit.convert(nextRunTime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)

        override fun compareTo(other: Delayed) =
            getDelay(TimeUnit.MILLISECONDS).compareTo(other.getDelay(TimeUnit.MILLISECONDS))
    }
}
