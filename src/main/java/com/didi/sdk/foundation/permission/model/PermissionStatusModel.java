/*
 * A single shared PermissionService.PermissionStatus, reached through getInstance(); it declares
 * no state or members of its own.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

public final class PermissionStatusModel implements PermissionService.PermissionStatus {
    private static final PermissionStatusModel INSTANCE = new PermissionStatusModel();

    public static PermissionStatusModel getInstance() {
        return INSTANCE;
    }
}
