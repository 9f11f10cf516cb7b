/*
 * Immutable wrapper around a single check code, which callers compare against the listed values.
 */
package com.sdk.address.address;

/**
 * The result of checking an address param: 1 valid, 2 no param, 5 no current address, 8 no
 * target address.
 */
public class AddressCheckResult {
    public final int code;

    public AddressCheckResult(int code) {
        this.code = code;
    }
}
