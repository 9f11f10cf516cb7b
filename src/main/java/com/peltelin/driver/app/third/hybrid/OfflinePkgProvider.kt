package com.peltelin.driver.app.third.hybrid

import android.app.Application
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LogService
import com.didichuxing.pkg.download.config.PkgDownloadProvider
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

/**
 * What the app gives the offline package manager (found through META-INF/services). The download
 * is outside the app, so there is no HTTP adapter.
 */
class OfflinePkgProvider : PkgDownloadProvider {

    override fun getLogger(): Logger = object : Logger {
        override fun log(message: String) = LogService.getInstance().info("OfflinePkg", message)
    }

    override fun getHttpAdapter(): IHttpAdapter? = null

    override fun getApplication(): Application = ContextProviderService.getInstance().appContext as Application

    override fun getXenv(): String = "online"

    override fun getCityId(): String? = DriverInfoService.getInstance().registeredCity

    override fun getToken(): String? = DriverInfoService.getInstance().token
}
