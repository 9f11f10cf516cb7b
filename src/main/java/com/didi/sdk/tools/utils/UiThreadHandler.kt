/*
 * Wraps one Handler bound to the main Looper; removeCallbacks only drops runnables posted through
 * this same handler and not yet run.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object UiThreadHandler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(r: Runnable) = handler.post(r)

    @JvmStatic
    fun postDelayed(r: Runnable, delayMs: Long) = handler.postDelayed(r, delayMs)

    @JvmStatic
    fun removeCallbacks(r: Runnable) = handler.removeCallbacks(r)
}
