/*
 * Every answer is read fresh on each call from ContextProviderService, DriverInfoService or
 * AppInfoService, so a sign-in or activity change shows at once.
 */
package com.peltelin.driver.app

import android.app.Activity
import android.content.Context
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.host.HostEnvironment
import com.didi.sdk.business.api.host.ILoadingDialogFactory
import com.didi.sdk.business.api.host.IReceiver
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.Locale

/**
 * The app as the host environment of its SDK parts (registered in META-INF/services): its
 * context, the signed-in driver and the activity in front; what the app doesn't have is null or 0.
 */
@ServiceProvider(HostEnvironment::class)
class DriverHostEnvironment : HostEnvironment {
    override fun getContext(): Context = ContextProviderService.getInstance().context

    override fun getSessionId(): String? = null

    /**
     * Only the language part of the default locale, e.g. "en" without a country.
     */
    override fun getLang(): String = Locale.getDefault().language

    override fun getUserId(): String? = DriverInfoService.getInstance().uid

    /**
     * Uses getContext(), so it reads the package info of the app itself on each call.
     */
    override fun getAppVersion(): String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    override fun getDeviceId(): String? = null

    /** Android, as the app's config request sends it. */
    override fun getAppType() = 2

    override fun isDebug() = AppInfoService.getInstance().isDebug

    /**
     * Location is not supplied; both coordinates are always 0.0.
     */
    override fun getLongitude() = 0.0

    override fun getLatitude() = 0.0

    override fun getPlatform() = 2

    override fun getChannel(): String? = null

    override fun getLevel(): String? = DriverInfoService.getInstance().carLevel

    override fun getMedia(): String? = null

    override fun getToken(): String? = DriverInfoService.getInstance().token

    /**
     * Both activity getters return the same current activity.
     */
    override fun getTopActivity(): Activity? = ContextProviderService.getInstance().currentActivity

    override fun getCurrentActivity(): Activity? = ContextProviderService.getInstance().currentActivity

    override fun getCityName(): String? = null

    override fun getLoadingDialogFactory(): ILoadingDialogFactory? = null

    override fun getReceiver(): IReceiver? = null
}
