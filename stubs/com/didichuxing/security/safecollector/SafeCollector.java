// Stand-in for the security SDK's device-info collector (outside code): the device's brand and
// model as the system gives them.
package com.didichuxing.security.safecollector;

import android.os.Build;

/**
 * Both getters return the Build fields unchanged.
 */
public final class SafeCollector {
    private SafeCollector() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
