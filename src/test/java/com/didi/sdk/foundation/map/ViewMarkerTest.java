/*
 * Checks that ViewMarker turns an Android view into a marker on a DidiMap, with the view drawn
 * into a bitmap icon centred on the position. Taps on the map go to the builder's listener through
 * hundredeightslvmrghc, which records each marker in clicked. The second test shows that
 * addMarkerSuppressed stops a single marker's taps from reaching the listener while other markers
 * from the same ViewMarker still pass theirs on.
 */
package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredeightdgvxcd;
import com.didi.map.outer.model.hundredeighttlpni;
import com.didi.sdk.foundation.map.xmaprouter.marker.ViewMarker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewMarkerTest {
    /**
     * Markers in the order their taps reached the listener.
     */
    private final List<hundredeightdgvxcd> clicked = new ArrayList<>();
    /**
     * onMarkerClick records nothing, so an entry in clicked proves the tap arrived through
     * hundredeightslvmrghc.
     */
    private final DidiMap.hundredeightridrpqx listener = new DidiMap.hundredeightridrpqx() {
        @Override
        public boolean onMarkerClick(DMarker marker) {
            return false;
        }

        @Override
        public boolean hundredeightslvmrghc(hundredeightdgvxcd marker) {
            clicked.add(marker);
            return true;
        }
    };

    @Test
    public void viewBecomesACentredMarkerWhoseClicksReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        DidiMap map = new DidiMap();
        LatLng where = new LatLng(39.9, 116.4);
        ViewMarker viewMarker = new ViewMarker.ViewMarkerBuilder().setContext(app).setMap(map)
                .setPosition(where).setVisible(true).setZIndex(3).setClickListener(listener).build();
        TextView view = new TextView(app);
        view.setText("Pick-up");

        // The view is measured and drawn into the icon, which is why the bitmap matches the
        // measured width and height.
        hundredeightdgvxcd marker = viewMarker.addMarker(view);
        assertEquals(1, map.getMarkers().size());
        hundredeighttlpni options = marker.getOptions();
        assertSame(where, options.position);
        assertTrue(options.visible);
        assertEquals(3, options.zIndex);
        // Anchors of 0.5 on both axes put the centre of the icon on the position rather than a
        // corner.
        assertEquals(0.5f, options.anchorU, 0f);
        assertEquals(0.5f, options.anchorV, 0f);
        Bitmap icon = options.icon.getBitmap();
        assertEquals(view.getMeasuredWidth(), icon.getWidth());
        assertEquals(view.getMeasuredHeight(), icon.getHeight());

        map.tapMarker(marker);
        assertEquals(List.of(marker), clicked);
        // A null view produces no marker and returns null.
        assertNull(viewMarker.addMarker(null));
    }

    @Test
    public void suppressionBelongsToEachMarker() {
        Application app = RuntimeEnvironment.getApplication();
        DidiMap map = new DidiMap();
        // No context is set on this builder, and markers are still added.
        ViewMarker viewMarker = new ViewMarker.ViewMarkerBuilder().setMap(map)
                .setPosition(new LatLng(1, 2)).setClickListener(listener).build();
        hundredeightdgvxcd forwarded = viewMarker.addMarker(new TextView(app));
        hundredeightdgvxcd suppressed = viewMarker.addMarkerSuppressed(new TextView(app));

        // The suppressed marker is tapped first; only the forwarded one is recorded, so
        // suppression belongs to the marker and not to the ViewMarker.
        map.tapMarker(suppressed);
        map.tapMarker(forwarded);
        assertEquals(List.of(forwarded), clicked);
    }
}
