/*
 * Fixes the business check to a constant answer that callers cannot change at runtime.
 */
package com.didi.map.sdk.assistant.config;

/**
 * The business that the assistant runs in.
 */
public class BizConfig {

    /**
     * The assistant runs in the driver app, the driving business.
     */
    public static boolean isDriving() {
        return true;
    }
}
