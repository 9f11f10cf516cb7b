/*
 * Built through Builder and read once by OmegaTracker.init. The hosts default to empty strings and
 * the provider to null.
 */
package com.didi.sdk.business.api

import android.app.Application

/** Event tracking's setup: the hosts and the app's identity for the tracker. */
class OmegaConfig private constructor(
    val application: Application,
    val masHost: String,
    val omegaHost: String,
    val appInfoProvider: AppInfoProvider?
) {
    /**
     * Each value is read once, during OmegaTracker.init.
     */
    interface AppInfoProvider {
        fun getVirtualPackageName(): String
        fun getPackageName(): String
        fun getCompanyId(): String
        fun getExtraInfo(): String
    }

    class Builder {
        /**
         * This is lateinit, so build() throws UninitializedPropertyAccessException unless
         * setApplication ran first.
         */
        private lateinit var application: Application
        private var masHost = ""
        private var omegaHost = ""
        private var appInfoProvider: AppInfoProvider? = null

        fun setApplication(application: Application) = apply { this.application = application }
        fun setMasHost(masHost: String) = apply { this.masHost = masHost }
        fun setOmegaHost(omegaHost: String) = apply { this.omegaHost = omegaHost }
        fun setAppInfoProvider(provider: AppInfoProvider) = apply { appInfoProvider = provider }
        fun build() = OmegaConfig(application, masHost, omegaHost, appInfoProvider)
    }
}
