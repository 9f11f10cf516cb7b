/*
 * Gives do-nothing defaults for UpgradeConfig, an empty host and a null dialog factory, so a
 * subclass overrides only what it needs.
 */
package com.didi.sdk.business.api.upgrade

import com.didi.sdk.business.api.host.ILoadingDialogFactory

/** An UpgradeConfig with no server and no loading dialog, to override. */
open class SimpleUpgradeConfigAdapter : UpgradeConfig {
    override fun getHost(): String = ""

    override fun getCustomLoadingDialogFactory(): ILoadingDialogFactory? = null
}
