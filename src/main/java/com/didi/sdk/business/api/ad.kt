/*
 * Implements ae over ApolloManager. The one-argument form returns the toggle directly, and the
 * listener forms fetch the toggle, register for changes, then call the listener once with the
 * toggle as it is now.
 */
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.hundredeightohtgu

/**
 * [ApolloManager] under its shrunk name. A listener hears the toggle at once and again on each
 * change.
 */
class ad private constructor() : ae {

    override fun hundredeightslvmrghc(name: String): IToggle = ApolloManager.getInstance().getToggle(name)

    override fun hundredeightslvmrghc(name: String, listener: ae.hundredeightfyofl_2) =
        hundredeightslvmrghc(name, false, listener)

    override fun hundredeightslvmrghc(name: String, defaultAllow: Boolean, listener: ae.hundredeightfyofl_2) {
        val toggle = ApolloManager.getInstance().getToggle(name, defaultAllow) {
            // Each changed toggle is cast to hundredeightohtgu before the listener gets it. A
            // toggle of another type would throw ClassCastException.
            listener.onToggleChanged(it as hundredeightohtgu)
        }
        // The listener is called here once with the toggle as it is, as well as on every later
        // change.
        listener.onToggleChanged(toggle as hundredeightohtgu)
    }

    companion object {
        private val INSTANCE = ad()

        @JvmStatic
        fun hundredeightslvmrghc(): ae = INSTANCE
    }
}
