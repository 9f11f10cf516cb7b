/*
 * A static reader over Apollo toggles. The type of the default sets the type of the value
 * returned.
 */
package com.didi.payment.base.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The pay base's server config: the params of the remote toggles.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /** The toggle's param, or the default when the toggle or the param is absent. */
    public static <T> T getParam(String toggle, String key, T defaultValue) {
        return Apollo.getToggle(toggle).getExperiment().getParam(key, defaultValue);
    }
}
