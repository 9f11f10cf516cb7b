/*
 * A single shared PermissionService.PermissionSetting, reached through getInstance(); it declares
 * no state or members of its own.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

public final class PermissionSettingModel implements PermissionService.PermissionSetting {
    private static final PermissionSettingModel INSTANCE = new PermissionSettingModel();

    public static PermissionSettingModel getInstance() {
        return INSTANCE;
    }
}
