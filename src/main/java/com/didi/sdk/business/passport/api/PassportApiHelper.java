/*
 * Holds no members; its private constructor prevents any instance from being created.
 */
package com.didi.sdk.business.passport.api;

public final class PassportApiHelper {
    private PassportApiHelper() {
    }
}
