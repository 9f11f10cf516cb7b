/*
 * Lets the library ask the host for the current user's id.
 */
package com.sdk.poibase;

/**
 * The host's signed-in user, whose id keys the locally kept addresses.
 */
public interface GetUserInfoCallback {
    String getUserId();
}
