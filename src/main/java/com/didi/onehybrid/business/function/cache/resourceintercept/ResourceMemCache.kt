/*
 * Weighs each cached resource by its byte count, so maxSize is a byte budget. Once the total
 * passes it, the least recently used entries are dropped.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import android.util.LruCache
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * The memory LRU of web resources; sizes are in bytes.
 */
class ResourceMemCache(maxSize: Int) : LruCache<String, ICacheWebResource>(maxSize) {
    /**
     * A resource with no data weighs zero.
     */
    override fun sizeOf(key: String, value: ICacheWebResource): Int = value.data?.size ?: 0
}
