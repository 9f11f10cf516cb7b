/*
 * Checks the permission description banner of MapPermissionDescUtil on a Robolectric activity.
 * showPermissionDesc appends one banner after the decor view's existing children, and
 * hidePermissionDesc detaches that same view. showPermissionDescInParent and
 * hidePermissionDescInParent do the same inside a parent the caller passes in. Neither show path
 * adds anything when the name or the description is empty or null.
 */
package com.didi.map.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.lib.hundredeightfyofl.MapPermissionDescUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapPermissionDescUtilTest {

    @Test
    public void bannerShowsOverTheActivityAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view already has children after setup, so counts are taken against this
        // baseline rather than against zero.
        int before = decor.getChildCount();

        MapPermissionDescUtil.INSTANCE.showPermissionDesc(activity, "Location", "Needed to show you on the map");
        assertEquals(before + 1, decor.getChildCount());
        // The banner is expected at index before, which means it was appended after every existing
        // child.
        View banner = decor.getChildAt(before);
        assertEquals("Location", ((TextView) banner.findViewById(R.id.permission_name)).getText().toString());
        assertEquals("Needed to show you on the map",
                ((TextView) banner.findViewById(R.id.permission_desc)).getText().toString());

        MapPermissionDescUtil.INSTANCE.hidePermissionDesc();
        // The check is made on the banner itself: a null parent means it was removed from the
        // decor view.
        assertNull(banner.getParent());
    }

    @Test
    public void bannerInParentNeedsNameAndDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        // An empty name and a null description are each refused, so the parent still has no
        // children after both calls.
        MapPermissionDescUtil.INSTANCE.showPermissionDescInParent(activity, "", "desc", parent);
        MapPermissionDescUtil.INSTANCE.showPermissionDescInParent(activity, "Camera", null, parent);
        assertEquals(0, parent.getChildCount());

        MapPermissionDescUtil.INSTANCE.showPermissionDescInParent(activity, "Camera", "To scan codes", parent);
        TextView name = parent.getChildAt(0).findViewById(R.id.permission_name);
        assertEquals("Camera", name.getText().toString());
        MapPermissionDescUtil.INSTANCE.hidePermissionDescInParent(parent);
        assertEquals(0, parent.getChildCount());

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        // The decor path follows the same rule: an empty description leaves the child count
        // unchanged.
        MapPermissionDescUtil.INSTANCE.showPermissionDesc(activity, "Camera", "");
        assertEquals(before, decor.getChildCount());
    }
}
