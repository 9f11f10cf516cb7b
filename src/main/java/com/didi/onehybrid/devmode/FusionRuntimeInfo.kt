/*
 * Counts cache hits and misses per URL in two concurrent maps, and logs each new count.
 */
package com.didi.onehybrid.devmode

import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import java.util.concurrent.ConcurrentHashMap

/**
 * The resource-cache hits and misses of each URL, for the dev-mode panel.
 */
class FusionRuntimeInfo {

    val hits: MutableMap<String, Int> = ConcurrentHashMap()
    val misses: MutableMap<String, Int> = ConcurrentHashMap()

    fun recordHit(url: String) {
        // merge is atomic per key, so counts from concurrent calls are not lost; it returns the
        // new count, so the first hit of a URL logs 1.
        FusionLog.log("FusionRuntimeInfo", "hit ${hits.merge(url, 1, Int::plus)} $url")
    }

    fun recordMiss(url: String) {
        FusionLog.log("FusionRuntimeInfo", "miss ${misses.merge(url, 1, Int::plus)} $url")
    }
}
