/*
 * Bundles what the app hands the network layer at init. commonHeaders is a function, so each call
 * of it can give current header values rather than ones fixed when the holder was built.
 */
package com.didi.sdk.foundation.net.core

import com.didi.sdk.foundation.net.core.initconfig.NetResponseInterceptor
import com.didi.sdk.foundation.net.core.initconfig.PrivacyRemover

/**
 * What the app gives the network layer: its privacy rules, the headers of every request and an
 * optional hook on each response.
 */
class NetConfigHolder(
    private val privacyRemover: PrivacyRemover?,
    val commonHeaders: () -> Map<String, String?>,
    val responseInterceptor: NetResponseInterceptor? = null
) {
    /**
     * Null when the app gave no privacy rules.
     */
    fun getPrivacyRemover(): PrivacyRemover? = privacyRemover
}
