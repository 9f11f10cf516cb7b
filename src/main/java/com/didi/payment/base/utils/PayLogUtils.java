/*
 * Forwards to LogService with module and tag joined by "-": info("PayBase", "HttpLog", msg) logs
 * under "PayBase-HttpLog".
 */
package com.didi.payment.base.utils;

import com.didi.sdk.business.api.LogService;

/**
 * The pay base's log, in the app's log, each line under its module and tag.
 */
public final class PayLogUtils {

    private PayLogUtils() {
    }

    public static void info(String module, String tag, String msg) {
        LogService.getInstance().info(module + "-" + tag, msg);
    }

    public static void error(String module, String tag, String msg, Throwable t) {
        LogService.getInstance().error(module + "-" + tag, msg, t);
    }
}
