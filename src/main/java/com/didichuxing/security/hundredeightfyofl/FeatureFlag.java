/*
 * Exposes a flag check that never varies at runtime.
 */
package com.didichuxing.security.hundredeightfyofl;

/**
 * Has only static members and keeps no state.
 */
public class FeatureFlag {

    /**
     * @return always true
     */
    public static boolean isEnabled() {
        return true;
    }
}
