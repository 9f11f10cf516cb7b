package com.didi.onehybrid.util.gc

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs the registered tasks on the main thread after each garbage collection. A sentinel object
 * without references is finalized by each GC and leaves a new one behind.
 */
object GcWatcher {

    /**
     * A set, so duplicates are dropped; copy-on-write, so tasks can register while a posted run is
     * iterating.
     */
    private val tasks = CopyOnWriteArraySet<Runnable>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Only the first access to the object starts the chain, and the instance is dropped at
        // once so the next GC can collect it.
        Sentinel()
    }

    /** A task registered twice runs once per GC. */
    @JvmStatic
    fun register(task: Runnable) {
        tasks.add(task)
    }

    internal fun onGc() {
        // Finalizers run off the main thread, so the tasks are posted to the main looper.
        mainHandler.post { tasks.forEach { it.run() } }
    }

    private class Sentinel {
        protected fun finalize() {
            onGc()
            // A fresh sentinel with no references waits for the next GC.
            Sentinel()
        }
    }
}
