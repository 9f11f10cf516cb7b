package com.didi.casper.core.loader.protocol

import com.didi.casper.core.config.CACasperCacheConfig

/**
 * 记忆缓存
 * @property config CACasperCacheConfig
 * ----Methods----
 * save(key, value) 保存数据
 * clear() 清空缓存
 * remove(key) 删除指定缓存
 * get(key) 获取指定缓存
 */
interface CALoaderMemoryCacheProtocol {
    /**
     * Settable, so the cache settings can be replaced after the instance exists; keys and values
     * are both plain strings.
     */
    var config: CACasperCacheConfig

    /**
     * 保存数据
     * @param key String
     * @param value String
     */
    fun save(key: String, value: String)

    /**
     * 清空缓存
     */
    fun clear()

    /**
     * 移除Key对应的data
     * @param key String
     */
    fun remove(key: String)

    /**
     * 读取Key对应的data
     * @param key String
     * @return String?
     */
    fun get(key: String): String?

    /**
     * 当前缓存数量
     * @return Int
     */
    fun size(): Int
}
