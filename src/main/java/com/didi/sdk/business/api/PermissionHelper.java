package com.didi.sdk.business.api;

/**
 * A helper that the host hands to the permission service.
 */
public interface PermissionHelper {
}
