/*
 * Passes map log lines with their tag straight to the shared LogService instance.
 */
package com.didi.sdk.map.common.base.maputil;

import com.didi.sdk.business.api.LogService;

/**
 * Map library log lines, through the app's log service.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        LogService.getInstance().log(tag, msg);
    }
}
