/*
 * A single shared instance keeps one pricing string per order id in a concurrent map; saving again
 * for the same order replaces the old value.
 */
package com.peltelin.driver.order_serving.serving.ordercache

import java.util.concurrent.ConcurrentHashMap

/** What the app keeps of each order beside the order itself: the latest pricing (plutus) data. */
class OrderCacheManager private constructor() {

    private val plutusData = ConcurrentHashMap<String, String>()

    fun savePlutusData(orderId: String, data: String) {
        plutusData[orderId] = data
    }

    /**
     * Null when nothing was saved for the order.
     */
    fun getPlutusData(orderId: String): String? = plutusData[orderId]

    companion object {
        private val INSTANCE = OrderCacheManager()

        @JvmStatic
        fun getInstance(): OrderCacheManager = INSTANCE
    }
}
