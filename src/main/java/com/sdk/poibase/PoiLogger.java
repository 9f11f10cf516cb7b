/*
 * Formats a message with String.format, then logs it at info level.
 */
package com.sdk.poibase;

/**
 * {@link PoiBaseLog} with the message formatted from its arguments.
 */
public class PoiLogger extends PoiBaseLog {
    public static void log(String tag, String format, Object... args) {
        logI(tag, String.format(format, args));
    }
}
