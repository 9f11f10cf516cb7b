/*
 * Sets the upgrade manager's config to the host environment that the host manager returns for the
 * app, and falls back to a local config only when that is null. The fallback gives API_HOST as its
 * host. It also builds loading dialogs on the current activity, and gives none when that activity
 * is destroyed.
 */
package com.peltelin.driver.app.third.upgrade

import android.app.Application
import android.app.Dialog
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.HostManager
import com.didi.sdk.business.api.UpgradeManager
import com.didi.sdk.business.api.host.ILoadingDialogFactory
import com.didi.sdk.business.api.upgrade.SimpleUpgradeConfigAdapter
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.widgets.dialog.CommonDialog

/**
 * 版本更新组件初始化
 */
object UpgradeInitHelper {
    const val API_HOST = "https://apm.driverplatform.example"

    @JvmStatic
    fun init(app: Application) {
        val host = HostManager.getInstance().getHostEnvironment(app)
        if (host != null) {
            UpgradeManager.getInstance().config = host
        } else {
            UpgradeManager.getInstance().config = UpgradeConfigImpl()
        }
    }

    private class UpgradeConfigImpl : SimpleUpgradeConfigAdapter() {
        override fun getHost(): String = API_HOST

        override fun getCustomLoadingDialogFactory(): ILoadingDialogFactory {
            return LoadingDialogFactoryImpl()
        }
    }

    private class LoadingDialogFactoryImpl : ILoadingDialogFactory {
        override fun create(): Dialog? {
            val activity = ContextProviderService.getInstance().currentActivity
            // Returning null means no loading dialog is created. The !! below depends on
            // isActivityDestroyed having returned false for this activity.
            return if (ActivityUtils.isActivityDestroyed(activity)) {
                null
            } else {
                CommonDialog.createDialog(activity!!, "", false)
            }
        }
    }
}
