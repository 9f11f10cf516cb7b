package com.didichuxing.security.doorgod;

/**
 * Final and privately constructed, so no instance or subclass can exist.
 */
public final class DoorgodUtil {
    // private constructor to prevent instantiation
    private DoorgodUtil() {
    }
}
