/*
 * Every request ends in finish, which logs, notifies PermissionService's listeners for the
 * permission's type and then calls the optional callback. requestPermission takes one of three
 * paths: it ends at once (no activity in front, or already granted), shows a rationale dialog
 * first, or adds a fragment with no UI that asks the system and receives its answer. A permission
 * counts as granted only when every one of its names is granted. checkPermission only reads the
 * current state and never asks the user.
 */
package com.didi.sdk.foundation.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionService.Permission;
import com.didi.sdk.business.api.SdkManager;
import com.didi.sdk.business.api.ToastService;

/**
 * Checks runtime permissions, asks for them over the activity in front (after the permission's
 * rationale when asked to and the system advises it), and opens the app's settings page. Each
 * request's result also goes to the service's listeners of the permission's type.
 */
final class PermissionUtils {

    private static final String TAG = "PermissionRequest";

    private PermissionUtils() {
    }

    /**
     * Reports the current state to the listener, if there is one, without asking the user, and
     * returns it as PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    static int checkPermission(Permission permission, PermissionService.PermissionListener listener) {
        boolean granted = isPermissionGranted(permission, false);
        if (listener != null) {
            if (granted) {
                listener.onGranted(permission);
            } else {
                listener.onDenied(permission);
            }
        }
        return granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    /**
     * True only if every name in permission.names is granted to the application context; an empty
     * names array counts as granted.
     */
    static boolean isPermissionGranted(Permission permission, boolean clearFlag) {
        Context context = ContextProviderService.getInstance().getAppContext();
        for (String name : permission.names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static void requestPermission(Permission permission, boolean needRationale,
                                  PermissionService.PermissionCallback callback) {
        FragmentActivity activity = ContextProviderService.getInstance().getActivity();
        // With no activity nothing can be asked, so the request ends with the current state:
        // granted if it already is, otherwise denied.
        if (activity == null || isPermissionGranted(permission, false)) {
            finish(permission, isPermissionGranted(permission, false), callback);
        } else if (needRationale && shouldShowRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(permission.rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, permission, callback))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                    .setOnCancelListener(dialog -> finish(permission, false, callback))
                    .show();
        } else {
            ask(activity, permission, callback);
        }
    }

    /**
     * Shows the hint as a toast when it is not empty, then opens this app's details page in the
     * system settings.
     */
    static void openSettings(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastService.getInstance().showInfoToast(content);
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True as soon as any one name wants a rationale.
     */
    private static boolean shouldShowRationale(Activity activity, Permission permission) {
        for (String name : permission.names) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * commitNow attaches the fragment before requestPermissions, which needs an attached fragment.
     * The state-loss variant lets the commit go through even after the activity has saved its
     * state.
     */
    private static void ask(FragmentActivity activity, Permission permission, PermissionService.PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        // Request code 1 is not checked in the result; each request has its own fragment.
        fragment.requestPermissions(permission.names, 1);
    }

    /**
     * Order of the exit steps: log, then the listeners registered for permission.type, then the
     * callback if there is one.
     */
    private static void finish(Permission permission, boolean granted, PermissionService.PermissionCallback callback) {
        SdkManager.getInstance().log(Log.DEBUG, "permission " + permission.type + (granted ? " granted" : " denied"));
        if (granted) {
            PermissionService.getInstance().notifyPermissionGranted(permission.type, permission);
        } else {
            PermissionService.getInstance().notifyPermissionDenied(permission.type, permission);
        }
        if (callback != null) {
            callback.onResult(permission, granted);
        }
    }

    /** Receives the system's answer to one request, then leaves. */
    public static class RequestFragment extends Fragment {
        /**
         * Set by ask before the request. A fragment the system recreates is built without them, so
         * permission is null and the result is ignored.
         */
        Permission permission;
        PermissionService.PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // Removes itself first, so each fragment answers only once.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (permission == null) {
                return;
            }
            // An empty results array (an interrupted request) counts as denied; otherwise every
            // entry must be granted. For example, [GRANTED, DENIED] gives false.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            finish(permission, granted, callback);
        }
    }
}
