/*
 * Immutable holder for a coordinate-system code, set in the constructor and returned unchanged by
 * getCode.
 */
package com.didichuxing.tracklib;

/**
 * The coordinate system of the driver's positions, known by its code.
 */
public class GPSCoordinate {
    private final String code;

    public GPSCoordinate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
