/*
 * Declares the permission contract and finds its implementation once through SPI, by way of
 * Holder, as PayService does. Listeners are kept per permission type; notifyPermissionGranted and
 * notifyPermissionDenied pass a result to the listeners of that type. checkPermission answers at
 * once. requestPermission reports through its callback. A PermissionHelper can be set and read
 * back for the implementation to use.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's runtime-permission service, the implementation that SPI names: listeners per
 * permission type, checks, requests with an optional rationale, and the app's settings page.
 */
public interface PermissionService {

    /**
     * The first call loads the SPI implementation; later calls return that same object.
     */
    static PermissionService getInstance() {
        return Holder.INSTANCE;
    }

    void setPermissionHelper(PermissionHelper helper);

    PermissionHelper getPermissionHelper();

    void addListener(int type, PermissionListener listener);

    void removeListener(int type, PermissionListener listener);

    /**
     * The type argument picks which listeners hear the result; it is passed apart from
     * permission.type, so the two can differ.
     */
    void notifyPermissionGranted(int type, Permission permission);

    void notifyPermissionDenied(int type, Permission permission);

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; the listener hears which. */
    int checkPermission(Permission permission, PermissionListener listener);

    void requestPermission(Permission permission, boolean needRationale, PermissionCallback permissionCallback);

    boolean isPermissionGranted(Permission permission, boolean clearFlag);

    void openSettings(Context context, String content);

    PermissionStatus getPermissionStatus();

    PermissionPolicy getPermissionPolicy();

    PermissionSetting getPermissionSetting();

    PermissionInfo getPermissionInfo();

    /** The Android permissions of one type (a PermissionCategory value), with the text that tells why they are asked. */
    class Permission {
        /**
         * A PermissionCategory value; it is also the key that addListener and notify use.
         */
        public final int type;
        public final String rationale;
        /**
         * The varargs array is kept as passed. For example, new Permission(type, text, a, b) gives
         * names of length 2, and passing no names gives an empty array.
         */
        public final String[] names;

        public Permission(int type, String rationale, String... names) {
            this.type = type;
            this.rationale = rationale;
            this.names = names;
        }
    }

    interface PermissionListener {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    interface PermissionCallback {
        void onResult(Permission permission, boolean granted);
    }

    /**
     * These four declare no methods, so the getters below hand them out as opaque values.
     */
    interface PermissionStatus {
    }

    interface PermissionPolicy {
    }

    interface PermissionSetting {
    }

    interface PermissionInfo {
    }

    final class Holder {
        /**
         * Package-visible rather than private, but it is still initialised only once, on first
         * use.
         */
        static final PermissionService INSTANCE = ServiceLoader.load(PermissionService.class).get();

        private Holder() {
        }
    }
}
