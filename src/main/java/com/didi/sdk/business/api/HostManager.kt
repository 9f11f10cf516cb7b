/*
 * Looks the update config up through the service loader on every call, so nothing is cached here
 * and whichever implementation the host declares is what comes back.
 */
package com.didi.sdk.business.api

import android.app.Application
import com.didi.sdk.business.api.upgrade.UpgradeConfig
import com.didichuxing.foundation.spi.ServiceLoader

/** The update set-up a host program registers (META-INF/services), if any. */
class HostManager private constructor() {

    fun getHostEnvironment(app: Application): UpgradeConfig? = ServiceLoader.load(UpgradeConfig::class.java).get()

    companion object {
        private val INSTANCE = HostManager()

        @JvmStatic
        fun getInstance(): HostManager = INSTANCE
    }
}
