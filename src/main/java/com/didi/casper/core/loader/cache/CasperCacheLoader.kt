/*
 * Rebuilds the memory index from the files in the disk cache.
 */
package com.didi.casper.core.loader.cache

import com.didi.casper.core.loader.CAResourceLoader
import java.net.URLDecoder

/** Puts the templates of the disk cache in the memory cache, the newest last. */
object CasperCacheLoader {
    fun preload() {
        // Sorted oldest first, so the newest files end up at the most recently used end and
        // survive eviction. Each name is decoded back to its URL.
        CAResourceLoader.cacheDir()?.listFiles()?.sortedBy { it.lastModified() }?.forEach {
            CAResourceLoader.memoryCache.save(URLDecoder.decode(it.name, "UTF-8"), it.path)
        }
    }
}
