/*
 * Initialises the SDK manager with the application and verbose logging, and leaves the
 * online-state provider setup to the SDK's init callback.
 */
package com.peltelin.driver.app.third.permission

import android.app.Application
import android.util.Log
import com.didi.sdk.business.api.SdkConfig
import com.didi.sdk.business.api.SdkManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * permission模块初始化
 */
object PermissionInitHelper {

    @JvmStatic
    fun init(app: Application) {
        SdkManager.getInstance().init(SdkConfig.Builder().setApp(app).setLogLevel(Log.VERBOSE).setInitCallback(object : SdkConfig.InitCallback{
            override fun onInit() {
                // This runs only when the SDK calls onInit, so the provider is not set until then.
                OnlineStateBusinessService.getInstance().setProvider(OnlineStateBusinessServiceProvider.provide())
            }

        }).build())
    }

}
