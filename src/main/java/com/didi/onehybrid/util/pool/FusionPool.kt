package com.didi.onehybrid.util.pool

import android.webkit.WebView
import com.didi.onehybrid.api.pool.Pool

/**
 * A bounded, thread-safe stack of reusable instances; WebViews dropped by [shrink] are destroyed.
 */
open class FusionPool<T>(private val maxSize: Int) : Pool<T> {

    private val instances = ArrayDeque<T>()

    /**
     * Takes the most recently recycled instance, or null when the pool is empty.
     */
    @Synchronized
    override fun acquire(): T? = instances.removeLastOrNull()

    /** Keeps the instance when there is room; true when it was kept. */
    @Synchronized
    open fun recycle(instance: T): Boolean {
        // A full pool, or an instance already held, returns false and does not store it.
        if (instances.size >= maxSize || instances.contains(instance)) {
            return false
        }
        instances.addLast(instance)
        return true
    }

    /**
     * Goes through recycle, so a subclass's override of recycle also governs release.
     */
    override fun release(instance: T): Boolean = recycle(instance)

    @Synchronized
    fun shrink(size: Int) {
        // Drops the oldest first. A negative size empties the pool: shrink(-1) with 3 held removes
        // all 3. Only WebViews are destroyed; other instances are just dropped.
        while (instances.size > size.coerceAtLeast(0)) {
            (instances.removeFirst() as? WebView)?.destroy()
        }
    }

    override fun destroy(size: Int) = shrink(size)

    @Synchronized
    override fun size(): Int = instances.size
}
