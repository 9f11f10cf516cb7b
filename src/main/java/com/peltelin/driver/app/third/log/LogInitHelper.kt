/*
 * Initializes the shared LogManager from an Application. A config from LogConfigProvider is used
 * unchanged when present; otherwise a config is built here from app and driver info.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LogConfigProvider
import com.didi.sdk.business.api.LogManager
import com.peltelin.driver.util.AppUtil

/**
 * 初始化日志：优先使用 [LogConfigProvider] 提供的配置，没有时用 app 自身信息构建默认配置。
 */
object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        val config = LogConfigProvider.getInstance().getLogConfig(app)
        // The null check is what selects the branch. In the fallback branch, phone and uid are
        // read only once, at init, and null values become empty strings. The crash message lambda
        // calls AppUtil.createCrashMessage with its argument each time it runs.
        if (config != null) {
            LogManager.getInstance().init(config)
        } else {
            // 没有外部提供的配置时使用默认配置
            LogManager.getInstance().init(
                LogConfig.Builder()
                    .setContext(app)
                    .setDebug(AppInfoService.getInstance().isDebug())
                    .setUploadUrl("https://log-upload.example/")
                    .setPhoneNum(DriverInfoService.getInstance().getPhone().orEmpty())
                    .setUid(DriverInfoService.getInstance().getUid().orEmpty())
                    .setCrashMessageProvider { AppUtil.createCrashMessage(app, it) }
                    .build()
            )
        }
    }
}
