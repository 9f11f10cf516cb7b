/*
 * Keeps one process-wide memory cache of web resources, created on first use with a size taken
 * from the engine's available memory. A GC callback registered when the object initializes halves
 * that size whenever the trim policy allows. Once the size reaches 1 or less, get, put and remove
 * stop touching the cache.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.CacheTrimPolicy
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import com.didi.onehybrid.util.gc.GcWatcher

object ActiveLruCacheManager {

    private const val TAG = "ActiveLruCacheManager"

    private val mLruCache: ResourceMemCache by lazy {
        ResourceMemCache(FusionEngine.instance().getAvailableMemory())
    }

    init {
        GcWatcher.register(Runnable {
            val maxSize = maxSize()
            FusionLog.log(TAG, "GC happened, $TAG size $maxSize")
            // 条件满足时，LruCache资源减半
            if (CacheTrimPolicy.shouldTrim() && maxSize > 1) {
                // Integer halving: 8 becomes 4 and 3 becomes 1, and at 1 the guard above stops
                // further trims while the cache stays disabled.
                resize(maxSize / 2)
                FusionLog.log(TAG, "$TAG  resize ,size ${maxSize()}")
            }
        })
    }


    fun get(key: String): ICacheWebResource? {
        // 如果 LruCache 已缩容（maxSize 不大于 1）或为空，get操作不再处理
        return if (mLruCache.maxSize() > 1 && mLruCache.size() > 0) {
            mLruCache.get(key)
        } else {
            null
        }
    }

    fun put(key: String, resource: ICacheWebResource) {
        // 如果 LruCache 已缩容（maxSize 不大于 1），put操作不再处理
        if (mLruCache.maxSize() <= 1) {
            return
        }
        mLruCache.put(key, resource)
    }

    fun remove(key: String) {
        // 如果 LruCache 已缩容（maxSize 不大于 1）或为空，不再处理
        if (mLruCache.maxSize() <= 1 || mLruCache.size() <= 0) {
            return
        }
        // key长度为0，不再处理
        if (key.isEmpty()) {
            return
        }
        mLruCache.remove(key)
    }

    fun maxSize(): Int {
        return mLruCache.maxSize()
    }

    fun resize(maxSize: Int) {
        // Zero or negative sizes are logged and ignored, so the current size is kept.
        if (maxSize <= 0) {
            FusionLog.log(TAG, " LruCache resize failed, maxSize $maxSize")
        } else {
            mLruCache.resize(maxSize)
        }
    }

}
