/*
 * Starts the tracker in one of two ways. If the config service returns a token for the
 * application, the tracker is initialised with that token. Otherwise a config is built from the
 * mas and omega hosts and an app info provider. On both paths, source_type is added as a global
 * attribute with value 2 right after init.
 */
package com.peltelin.driver.app.third.hundredeightoeutf

import android.app.Application
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TrackConfigService

object TrackInitHelper {

    /**
     * Reported as the virtual package name, while the real package name comes from the app info
     * service.
     */
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        TrackConfigService.getInstance().getConfig(app)?.let { token ->
            OmegaTracker.getInstance().init(token)
            OmegaTracker.getInstance().addGlobalAttr("source_type", 2)
            // Returning here skips the builder path, so each call initialises the tracker just
            // once.
            return
        }

        OmegaTracker.getInstance().init(
            OmegaConfig.Builder().setApplication(app)
                .setMasHost(RequestEnvService.getInstance().getMasHost())
                .setOmegaHost(RequestEnvService.getInstance().getOmegaHost())
                .setAppInfoProvider(object : OmegaConfig.AppInfoProvider {
                    override fun getVirtualPackageName(): String = OMEGA_VIRTUAL_PACKAGE_NAME
                    override fun getPackageName(): String = AppInfoService.getInstance().getPackageName()
                    override fun getCompanyId(): String = AppInfoService.getInstance().getCompanyId()
                    // Extra info is always an empty string.
                    override fun getExtraInfo(): String = ""
                })
                .build()
        )
        OmegaTracker.getInstance().addGlobalAttr("source_type", 2)
    }
}
