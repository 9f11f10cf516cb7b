/*
 * Sets up the shared toast service with the application and the KF toast style.
 */
package com.peltelin.driver.app.third.hundredeightridrpqx

import android.app.Application
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.api.model.toast.ToastConfig
import com.didi.sdk.business.api.model.toast.ToastStyle

/**
 * toast初始化
 */
object ToastInitHelper {
    private const val TAG = "ToastInitHelper"

    @JvmStatic
    fun init(app: Application) {
        // Both settings go into one built config that is passed straight to the singleton's init.
        ToastService.getInstance().init(ToastConfig.Builder().setApp(app)
            .setToastStyle(ToastStyle.KF).build())
    }
}
