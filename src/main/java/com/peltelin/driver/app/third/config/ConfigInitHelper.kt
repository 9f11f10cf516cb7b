/*
 * Initialises the shared ConfigService singleton with the Application. The service is pointed at
 * the driver API v1 base URL from RequestEnvService, using the dGetConfig/index path.
 */
package com.peltelin.driver.app.third.config

import android.app.Application
import com.didi.sdk.business.api.ConfigService
import com.didi.sdk.business.api.ConfigServiceConfig
import com.didi.sdk.business.api.RequestEnvService
import kotlin.jvm.JvmStatic

/** 配置服务初始化。 */
object ConfigInitHelper {

    @JvmStatic
    fun init(app: Application) {
        ConfigService.getInstance().init(
            ConfigServiceConfig.Builder()
                .setApp(app)
                .setBaseUrl(RequestEnvService.getInstance().apiV1DriverUrl)
                .setPath("dGetConfig/index")
                .build()
        )
    }
}
