/*
 * A single shared PermissionService.PermissionInfo, reached through getInstance(); it declares no
 * state or members of its own.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

public final class PermissionInfoModel implements PermissionService.PermissionInfo {
    private static final PermissionInfoModel INSTANCE = new PermissionInfoModel();

    public static PermissionInfoModel getInstance() {
        return INSTANCE;
    }
}
