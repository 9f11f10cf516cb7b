/*
 * Keeps one process-wide set of fee listeners and calls each one synchronously, on the caller's
 * thread, for every fee passed to notifyFee.
 */
package com.peltelin.driver.order_serving.hundredeightfyofl

import java.util.concurrent.CopyOnWriteArraySet

/** Tells the serving pages' listeners each real-time fee that a push brings. */
object ChargeFeeNotifier {

    fun interface Listener {
        fun onFeeChanged(info: ChargeFeeInfo)
    }

    /**
     * The copy-on-write set ignores duplicate adds and lets a listener remove itself while a
     * notification is iterating.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyFee(info: ChargeFeeInfo) {
        for (listener in listeners) {
            listener.onFeeChanged(info)
        }
    }
}
