package com.didi.onehybrid.api.pool

/**
 * acquire returns nullable T, so callers must handle no instance.
 */
interface Pool<T> {

    /**
     * acquire a object from pool
     */
    fun acquire(): T?

    /**
     * release a obj to pool
     */
    fun release(instance:T):Boolean

    /**
     * destroy the pool
     */
    fun destroy(size:Int)

    /**
     * get pool size
     */
    fun size():Int

}
