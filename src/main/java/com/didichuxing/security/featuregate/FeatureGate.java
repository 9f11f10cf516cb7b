/*
 * Reports a feature switch that is on regardless of input.
 */
package com.didichuxing.security.featuregate;

public class FeatureGate {

    public static boolean isEnabled() {
        // Reads no state, so every call returns true.
        return true;
    }

}
