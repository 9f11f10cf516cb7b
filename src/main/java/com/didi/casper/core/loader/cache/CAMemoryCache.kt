/*
 * An LRU map from template URL to local file path; every operation is synchronized on the
 * instance.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.loader.protocol.CALoaderMemoryCacheProtocol

/** The memory cache: keeps the last `maxCount` entries used. */
class CAMemoryCache(override var config: CACasperCacheConfig) : CALoaderMemoryCacheProtocol {
    /**
     * The true flag sets access order: get and put move an entry to the end, so the first key is
     * always the least recently used.
     */
    private val entries = LinkedHashMap<String, String>(16, 0.75f, true)

    @Synchronized
    override fun save(key: String, value: String) {
        entries[key] = value
        // For example, with maxCount 50 the 51st distinct key evicts the oldest one, and a
        // maxCount of 0 empties the map after each save.
        while (entries.size > config.maxCount) {
            entries.remove(entries.keys.first())
        }
    }

    @Synchronized
    override fun clear() = entries.clear()

    @Synchronized
    override fun remove(key: String) {
        entries.remove(key)
    }

    @Synchronized
    override fun get(key: String): String? = entries[key]

    @Synchronized
    override fun size(): Int = entries.size
}
