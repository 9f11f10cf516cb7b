/*
 * Has no members, and its private constructor prevents any instance from being created.
 */
package com.didi.sdk.business.pay.api;

public final class PayApiHelper {
    private PayApiHelper() {
    }
}
