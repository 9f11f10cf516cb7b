package com.peltelin.driver.util

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.didi.sdk.business.api.DriverInfoService

object AppUtil {

    /** The crash's header (app version, device, driver) followed by its stack trace. */
    @JvmStatic
    fun createCrashMessage(app: Application, throwable: Throwable): String {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        return "crash ${app.packageName} ${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)}), " +
            "${Build.MANUFACTURER} ${Build.MODEL} SDK ${Build.VERSION.SDK_INT}, " +
            "driver ${DriverInfoService.getInstance().getUid()}\n${Log.getStackTraceString(throwable)}"
    }
}
