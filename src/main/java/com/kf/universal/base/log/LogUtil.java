/*
 * Static helpers only, since the constructor is private; d writes through android.util.Log, and fi
 * through the app's LogService.
 */
package com.kf.universal.base.log;

import android.util.Log;

import com.didi.sdk.business.api.LogService;

/**
 * The pay SDK's log: d to logcat only, fi also to the app's log file.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void fi(String tag, String msg) {
        LogService.getInstance().info(tag, msg);
    }
}
