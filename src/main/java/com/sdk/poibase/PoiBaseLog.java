/*
 * Sends the POI library's info-level messages through the app's shared log service.
 */
package com.sdk.poibase;

import com.didi.sdk.business.api.LogService;

/**
 * The POI library's log: each line goes to the app's log.
 */
public class PoiBaseLog {
    public static void logI(String tag, String msg) {
        LogService.getInstance().info(tag, msg);
    }
}
