/*
 * init starts the tracking SDK with the chosen package name and the two hosts, then adds the
 * identity attributes. addGlobalAttr and trackEvent hand their arguments straight to the same SDK.
 */
package com.didi.sdk.business.api

import com.didi.sdk.foundation.omega.TrackConstants
import com.didichuxing.omega.sdk.init.OmegaSDK

/**
 * Event tracking over the tracking SDK. The tracker reports the virtual package name; the real one
 * and the company id go on every event as global attributes.
 */
class OmegaTracker private constructor() {

    fun init(config: OmegaConfig) {
        val appInfo = config.appInfoProvider
        // Without a provider, the application's own package name is reported.
        OmegaSDK.init(
            config.application, appInfo?.getVirtualPackageName() ?: config.application.packageName,
            config.omegaHost, config.masHost
        )
        // Without a provider, no global attributes are added, so events carry neither the real
        // package name nor the company id.
        if (appInfo != null) {
            OmegaSDK.addGlobalAttr(TrackConstants.KEY_REAL_APP_PACKAGE_NAME, appInfo.getPackageName())
            OmegaSDK.addGlobalAttr(TrackConstants.KEY_COMPANY_ID, appInfo.getCompanyId())
        }
    }

    fun addGlobalAttr(key: String, value: Any) = OmegaSDK.addGlobalAttr(key, value)

    fun trackEvent(eventId: String, attrs: Map<String, *>?) = OmegaSDK.trackEvent(eventId, attrs)

    companion object {
        private val INSTANCE = OmegaTracker()

        @JvmStatic
        fun getInstance(): OmegaTracker = INSTANCE
    }
}
