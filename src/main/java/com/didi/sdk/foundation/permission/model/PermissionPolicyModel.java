/*
 * A single shared PermissionService.PermissionPolicy, reached through getInstance(); it declares
 * no state or members of its own.
 */
package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

public final class PermissionPolicyModel implements PermissionService.PermissionPolicy {
    private static final PermissionPolicyModel INSTANCE = new PermissionPolicyModel();

    public static PermissionPolicyModel getInstance() {
        return INSTANCE;
    }
}
