/*
 * Immutable holder for a country code, set once at construction and read back unchanged.
 */
package com.didichuxing.tracklib;

/**
 * The driver's country, known by its code.
 */
public class Country {
    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
