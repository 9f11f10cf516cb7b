/*
 * Trimming depends on the system's low-memory state and nothing else.
 */
package com.didi.onehybrid.util

object CacheTrimPolicy {
    /** Caches shrink after a GC only while memory is low. */
    @JvmStatic
    fun shouldTrim(): Boolean = MemoryUtil.isLowMemory()
}
