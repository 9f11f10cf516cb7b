/*
 * Keeps one shared settings object for the network layer. The app calls init once at start, and
 * later code reads it through get().getNetConfig(), which returns null until then. The privacy
 * switch is read from the toggle on each call, not from the stored config.
 */
package com.didi.sdk.foundation.net

import com.didi.sdk.foundation.net.core.NetConfigHolder
import com.didi.sdk.foundation.net.privacy.PrivacyParamsApollo

/**
 * The network layer's settings, which the app hands in at start.
 */
class NetRequestManager private constructor() {

    /**
     * Null until init runs; a second init replaces the earlier config.
     */
    private var netConfig: NetConfigHolder? = null

    fun init(config: NetConfigHolder) {
        netConfig = config
    }

    fun getNetConfig(): NetConfigHolder? = netConfig

    /** The privacy filter as a whole is the toggle's new-privacy switch. */
    fun isPrivacyFilterEnabled(): Boolean = PrivacyParamsApollo.allowNewPrivacy()

    companion object {
        private val INSTANCE = NetRequestManager()

        @JvmStatic
        fun get(): NetRequestManager = INSTANCE
    }
}
