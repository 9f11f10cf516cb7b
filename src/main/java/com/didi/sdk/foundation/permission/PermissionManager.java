/*
 * Keeps permission listeners grouped by an int type and sends grant or deny events only to the
 * listeners of that type. Checks, requests and settings go straight to PermissionUtils, and the
 * model getters go to the model classes. A PermissionHelper is only stored and returned here.
 * addListener creates the set for a type on first use, and no shown method removes a type's entry
 * from the map.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import com.didi.sdk.business.api.PermissionHelper;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.foundation.permission.model.PermissionInfoModel;
import com.didi.sdk.foundation.permission.model.PermissionPolicyModel;
import com.didi.sdk.foundation.permission.model.PermissionSettingModel;
import com.didi.sdk.foundation.permission.model.PermissionStatusModel;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(value = PermissionService.class)
public class PermissionManager implements PermissionService {

    private PermissionHelper permissionHelper;

    /**
     * Keys are types and each value is a concurrent set, so the notify loops tolerate listeners
     * being added or removed mid-iteration without ConcurrentModificationException.
     */
    private Map<Integer, Set<PermissionListener>> listenersByType = new ConcurrentHashMap<>();

    @Override
    public void setPermissionHelper(PermissionHelper helper) {
        this.permissionHelper = helper;
    }

    @Override
    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    public synchronized void addListener(int type, PermissionListener listener) {
        Set<PermissionListener> listeners = this.listenersByType.get(type);
        if (listeners == null) {
            listeners = Collections.newSetFromMap(new ConcurrentHashMap<PermissionListener, Boolean>());
            this.listenersByType.put(type, listeners);
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(int type, PermissionListener listener) {
        // Not synchronized: it only reads the map and removes from an existing set, and an emptied
        // set stays mapped.
        Set<PermissionListener> listeners = this.listenersByType.get(type);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void notifyPermissionGranted(int type, Permission permission) {
        // An unknown type or an empty set does nothing; each listener runs on the caller's thread
        // in the set's iteration order, which the hash-based set leaves unspecified.
        Set<PermissionListener> listeners = this.listenersByType.get(type);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (PermissionListener listener : listeners) {
            listener.onGranted(permission);
        }
    }

    @Override
    public void notifyPermissionDenied(int type, Permission permission) {
        // Same lookup and no-op rules as the grant path, calling onDenied instead.
        Set<PermissionListener> listeners = this.listenersByType.get(type);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (PermissionListener listener : listeners) {
            listener.onDenied(permission);
        }
    }

    @Override
    public int checkPermission(Permission permission, PermissionListener listener) {
        return PermissionUtils.checkPermission(permission, listener);
    }

    @Override
    public void requestPermission(Permission permission, boolean needRationale,
                                  PermissionCallback permissionCallback) {
        PermissionUtils.requestPermission(permission, needRationale, permissionCallback);
    }

    @Override
    public boolean isPermissionGranted(Permission permission, boolean clearFlag) {
        return PermissionUtils.isPermissionGranted(permission, clearFlag);
    }

    @Override
    public void openSettings(Context context, String content) {
        PermissionUtils.openSettings(context, content);
    }

    @Override
    public PermissionStatus getPermissionStatus() {
        return PermissionStatusModel.getInstance();
    }

    @Override
    public PermissionPolicy getPermissionPolicy() {
        return PermissionPolicyModel.getInstance();
    }

    @Override
    public PermissionSetting getPermissionSetting() { return PermissionSettingModel.getInstance(); }

    @Override
    public PermissionInfo getPermissionInfo() {
        return PermissionInfoModel.getInstance();
    }
}
