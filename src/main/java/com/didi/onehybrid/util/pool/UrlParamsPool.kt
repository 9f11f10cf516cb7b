package com.didi.onehybrid.util.pool

import java.util.Collections

/**
 * The parsed query of the URLs seen last, most recent 64 kept.
 */
object UrlParamsPool {

    /**
     * Access order (the true flag) makes a get count as a use, and removeEldestEntry runs after
     * each put, so the least recently used entry goes once a 65th arrives.
     */
    private val params: MutableMap<String, Map<String, String>> = Collections.synchronizedMap(
        object : LinkedHashMap<String, Map<String, String>>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Map<String, String>>?) = size > 64
        })

    /**
     * The map is synchronized, so callers iterating it must hold its lock.
     */
    @JvmStatic
    fun cache(): MutableMap<String, Map<String, String>> = params
}
