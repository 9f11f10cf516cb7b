/*
 * Collects what hybrid pages are told as flat maps, read from the app's driver, app and device
 * services at each call, so nothing is cached here.
 */
package com.didi.sdk.foundation.hybrid

import android.app.Activity
import android.os.Build
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DeviceInfoService
import com.didi.sdk.business.api.DriverInfoService

/** What web and dynamic pages are told of the signed-in driver and of the app and device. */
object HybridInfoHelper {

    /**
     * Null uid, driver id, phone and token become empty strings, so a signed-out driver still
     * yields all five keys.
     */
    @JvmStatic
    fun getUserInfo(): Map<String, Any> {
        val driver = DriverInfoService.getInstance()
        return mapOf(
            "uid" to driver.uid.orEmpty(),
            "driver_id" to driver.driverId.orEmpty(),
            "phone" to driver.phone.orEmpty(),
            "token" to driver.token.orEmpty(),
            "is_login" to driver.isLogin
        )
    }

    /** The app and device info, with the window size of [activity], and [extra] on top. */
    @JvmStatic
    fun getSystemInfo(activity: Activity?, extra: Map<String, Any>?): Map<String, Any> {
        // Without an activity the sizes come from the app context's resources.
        val context = activity ?: ContextProviderService.getInstance().getAppContext()
        val metrics = context.resources.displayMetrics
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // extra is added last, so its keys replace built-in ones: an extra of screen_width to 0
        // overrides the measured width, and a null extra adds nothing.
        return mapOf(
            "app_id" to AppInfoService.getInstance().appId,
            "package_name" to context.packageName,
            "app_version" to info.versionName.orEmpty(),
            "os_type" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "model" to DeviceInfoService.getInstance().model.orEmpty(),
            "screen_width" to metrics.widthPixels,
            "screen_height" to metrics.heightPixels,
            "density" to metrics.density
        ) + extra.orEmpty()
    }
}
