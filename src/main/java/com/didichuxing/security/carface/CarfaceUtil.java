package com.didichuxing.security.carface;

/**
 * Has no members and cannot be instantiated or extended from outside.
 */
public final class CarfaceUtil {
    // private constructor to prevent instantiation
    private CarfaceUtil() {
    }
}
