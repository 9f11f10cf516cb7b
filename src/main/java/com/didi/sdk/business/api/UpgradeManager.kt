/*
 * Holds one mutable UpgradeConfig for the whole app. It is null until someone sets it, so readers
 * must handle null.
 */
package com.didi.sdk.business.api

import com.didi.sdk.business.api.upgrade.UpgradeConfig

/** The app-update service's set-up. */
class UpgradeManager private constructor() {

    var config: UpgradeConfig? = null

    companion object {
        private val INSTANCE = UpgradeManager()

        @JvmStatic
        fun getInstance(): UpgradeManager = INSTANCE
    }
}
