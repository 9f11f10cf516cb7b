/*
 * Sends work to a shared thread pool or to the main thread.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.Executors

object ThreadUtils {

    /**
     * A cached pool makes threads as needed and reuses idle ones, with no bound on how many run at
     * once.
     */
    private val worker = Executors.newCachedThreadPool()

    /** Runs the block on a worker thread. */
    @JvmStatic
    fun execute(block: () -> Unit) {
        worker.execute(LambdaRunnable(block))
    }

    /** Runs the block on the main thread after [delayMs]. */
    @JvmStatic
    fun postDelayed(block: () -> Unit, delayMs: Long) {
        // The block is wrapped in a new LambdaRunnable the caller never sees, so removeCallbacks
        // can't take it back; the Runnable form can.
        UiThreadHandler.postDelayed(LambdaRunnable(block), delayMs)
    }

    /** Runs r on the main thread after the delay; [removeCallbacks] takes it back. */
    @JvmStatic
    fun postDelayed(r: Runnable, delayMs: Long) {
        UiThreadHandler.postDelayed(r, delayMs)
    }

    @JvmStatic
    fun removeCallbacks(r: Runnable) {
        UiThreadHandler.removeCallbacks(r)
    }

    object MainThread {
        @JvmStatic
        fun postDelayed(r: Runnable, delayMs: Long) = ThreadUtils.postDelayed(r, delayMs)
    }
}
