/*
 * Two app helpers: one builds a crash report, the other deletes the cache contents and the log
 * directory.
 */
package com.peltelin.driver.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.didi.sdk.business.api.DriverInfoService
import java.io.File

/**
 * Lets callers use either name for the same object.
 */
typealias AppUtils = AppUtil

object AppUtil {

    /** The crash's header (app version, device, driver) followed by its stack trace. */
    @JvmStatic
    fun createCrashMessage(app: Application, throwable: Throwable): String {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        // The first line reads like "crash <package> <versionName> (<versionCode>), <maker>
        // <model> SDK <level>, driver <uid>", and the stack trace follows on the next lines.
        return "crash ${app.packageName} ${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)}), " +
            "${Build.MANUFACTURER} ${Build.MODEL} SDK ${Build.VERSION.SDK_INT}, " +
            "driver ${DriverInfoService.getInstance().getUid()}\n${Log.getStackTraceString(throwable)}"
    }

    /**
     * Clears what the app gathered before the driver's consent: its caches and its log file. The
     * consent, the launcher page and the sign-in, kept in preferences, stay.
     */
    @JvmStatic
    fun clearAppData(context: Context) {
        // Each entry inside cacheDir is deleted but the directory itself stays; listFiles returns
        // null on an I/O error, and then nothing is removed.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        // A log directory that does not exist is simply skipped, since deleteRecursively then
        // returns false.
        File(context.filesDir, "log").deleteRecursively()
    }
}
