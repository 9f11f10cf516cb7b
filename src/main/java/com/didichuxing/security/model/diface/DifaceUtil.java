package com.didichuxing.security.model.diface;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated.
 */
public final class DifaceUtil {
    // private constructor to prevent instantiation
    private DifaceUtil() {
    }
}
