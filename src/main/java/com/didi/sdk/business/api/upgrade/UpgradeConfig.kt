/*
 * Declares the two values the update service reads: a non-null host string and an optional dialog
 * factory that may be null.
 */
package com.didi.sdk.business.api.upgrade

import com.didi.sdk.business.api.host.ILoadingDialogFactory

/** What the app-update service is set up with: its server and the loading dialog it shows. */
interface UpgradeConfig {
    fun getHost(): String

    fun getCustomLoadingDialogFactory(): ILoadingDialogFactory?
}
