/*
 * Checks that PermissionService resolves to PermissionManager and that it sends results to
 * listeners registered for the permission's category. A camera request goes through the home
 * activity, and the denial is fed back through the activity's result callback. After the grant, a
 * second request answers at once with true. Only the camera listener hears anything, and
 * openSettings starts the app details settings screen.
 */
package com.didi.sdk.foundation.permission;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionService.Permission;
import com.didi.sdk.business.api.model.PermissionCategory;
import com.peltelin.driver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The runtime-permission service that SPI names, over the home page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void listenersOfATypeHearItsChecksAndRequestsAndTheSettingsPageOpens() {
        // A fully set-up home activity is needed, because the camera request below is made on it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionService service = PermissionService.getInstance();
        assertTrue(service instanceof PermissionManager);
        // The camera permission with its category, the reason text and the manifest name it
        // checks.
        Permission camera = new Permission(PermissionCategory.CAMERA, "to scan", Manifest.permission.CAMERA);
        List<String> heard = new ArrayList<>();
        PermissionService.PermissionListener cameraListener = listener(heard, "camera");
        PermissionService.PermissionListener locationListener = listener(heard, "location");
        service.addListener(PermissionCategory.CAMERA, cameraListener);
        service.addListener(PermissionCategory.LOCATION, locationListener);
        List<Boolean> results = new ArrayList<>();
        try {
            assertEquals(PackageManager.PERMISSION_DENIED, service.checkPermission(camera, null));
            // The request is posted, so the main looper must idle before it shows on the activity.
            service.requestPermission(camera, false, (permission, granted) -> results.add(granted));
            shadowOf(getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            // Feeds the denial back through the activity, which gives false to the callback and
            // "camera denied" to the camera listener.
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            shadowOf(getMainLooper()).idle();

            // Once the camera is granted, checking reports granted, and the request below calls
            // back with true without a looper idle or a new system dialog.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            assertEquals(PackageManager.PERMISSION_GRANTED, service.checkPermission(camera, null));
            service.requestPermission(camera, true, (permission, granted) -> results.add(granted));
        } finally {
            service.removeListener(PermissionCategory.CAMERA, cameraListener);
            service.removeListener(PermissionCategory.LOCATION, locationListener);
        }
        assertEquals(List.of(false, true), results);
        // The location listener heard nothing, so events reach only the listeners of the
        // permission's category.
        assertEquals(List.of("camera denied", "camera granted"), heard);

        service.openSettings(home, "Allow the camera");
        // openSettings starts the application details settings screen from the activity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Builds a listener that tags each event with the given name, so the two categories can be
     * told apart in one list.
     */
    private static PermissionService.PermissionListener listener(List<String> heard, String name) {
        return new PermissionService.PermissionListener() {
            @Override
            public void onGranted(Permission permission) {
                heard.add(name + " granted");
            }

            @Override
            public void onDenied(Permission permission) {
                heard.add(name + " denied");
            }
        };
    }
}
