/*
 * Sets up the remote-config manager at startup with a base URL, a namespace and a callback that
 * builds request parameters from device, driver and app info. The object also listens for login
 * changes and asks the manager to refresh on each one, so driver-specific config can follow the
 * current login.
 */
package com.peltelin.driver.app.third.apollo

import android.app.Application
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ApolloConfig
import com.didi.sdk.business.api.ApolloManager
import com.didi.sdk.business.api.DeviceInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider

object ApolloInitHelper : DriverInfoServiceProvider.LoginStateChangedListener {

    private const val BASE_URL = "https://apollo.example/"
    private const val NAMESPACE = "gulf_driver"

    @JvmStatic
    fun init(app: Application) {
        // The same singleton is both the registered listener and the initializer, so calling init
        // again would register it a second time.
        DriverInfoService.getInstance().addLoginStateChangedListener(this)
        val apolloConfig = ApolloConfig.Builder()
            .context(app)
            .baseUrl(BASE_URL)
            .namespace(NAMESPACE)
            .paramsProvider {
                // The map is built inside the lambda, so each call reads the info services at that
                // moment rather than at startup.
                mutableMapOf<String, Any?>().also { map ->
                    val deviceInfoService = DeviceInfoService.getInstance()
                    map["model"] = deviceInfoService.model

                    val driverInfoService = DriverInfoService.getInstance()
                    // Null car level and city become empty strings, so these keys always hold a
                    // value; model and the app fields are stored as returned.
                    map["car_level"] = driverInfoService.carLevel ?: ""
                    map["registered_city"] = driverInfoService.registeredCity ?: ""

                    val appInfoService = AppInfoService.getInstance()
                    map["app_id"] = appInfoService.appId
                    map["company_id"] = appInfoService.companyId
                    map["package_name"] = appInfoService.packageName
                }
            }
            .build()
        ApolloManager.getInstance().init(apolloConfig)
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // A refresh runs for both login and logout, because the driver fields in the parameters
        // change either way.
        ApolloManager.getInstance().refresh()
    }
}
