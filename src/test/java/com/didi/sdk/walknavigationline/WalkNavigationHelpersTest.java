/*
 * Checks the walk-navigation helpers: converting outer-map LatLng lists to common LatLng,
 * distances in metres for both point types, and the Omega show event logged for each entrance. The
 * tracking test reads Robolectric's log under the tag Omega, so it depends on the tracker writing
 * its events there as text lines.
 */
package com.didi.sdk.walknavigationline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didi.sdk.walknavigationline.hundredeightfyofl.CommonUtil;
import com.didi.sdk.walknavigationline.hundredeightfyofl.DistanceUtil;
import com.didi.sdk.walknavigationline.hundredeightfyofl.WalkNavigationConstant;
import com.didi.sdk.walknavigationline.hundredeightfyofl.WalkNavigationOmegaUtil;
import com.didi.sdk.walknavigationline.model.DoubleGeo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WalkNavigationHelpersTest {

    @Test
    public void convertsPointsAndMeasuresMetres() {
        // Conversion keeps the count and order and copies latitude and longitude unchanged.
        List<com.didi.common.map.model.LatLng> common = CommonUtil.Companion.convertToCommonLatLngs(
                Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.901, 116.4)));
        assertEquals(2, common.size());
        assertEquals(39.901, common.get(1).latitude, 0);
        assertEquals(116.4, common.get(1).longitude, 0);

        // 0.001 degrees of latitude is about 111.2 m, and the DoubleGeo overload is held to a
        // looser 0.5 m tolerance.
        assertEquals(111.2, DistanceUtil.INSTANCE.distanceBetween(common.get(0), common.get(1)), 0.1);
        assertEquals(111.2, DistanceUtil.INSTANCE.distanceBetween(new DoubleGeo(39.9, 116.4),
                new DoubleGeo(39.901, 116.4)), 0.5);
        // A null second point gives a distance of 0 instead of throwing.
        assertEquals(0.0, DistanceUtil.INSTANCE.distanceBetween(common.get(0), null), 0);
    }

    @Test
    public void tracksTheEventOfTheEntrance() {
        // The on-trip entrance logs map_dropoff_walk_navigation_sw with the order id, and
        // STATUS_RESULT_CURVE appears as status=5.
        WalkNavigationOmegaUtil.INSTANCE.trackWalkNavigationSW("order-9", WalkNavigationOmegaUtil.STATUS_RESULT_CURVE,
                WalkNavigationConstant.ON_TRIP_ENTRANCE);
        // An order id of a single space is left out of the event, and the wait-pick entrance logs
        // map_walk_navigation_sw with STATUS_NO_RESULT as status=2.
        WalkNavigationOmegaUtil.INSTANCE.trackWalkNavigationSW(" ", WalkNavigationOmegaUtil.STATUS_NO_RESULT,
                WalkNavigationConstant.WAIT_PICK_ENTRANCE);

        List<String> events = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            // Filtering on walk_navigation drops any other Omega lines, so the count of 2 covers
            // only the two calls above.
            if (item.msg.contains("walk_navigation")) events.add(item.msg);
        }
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("event map_dropoff_walk_navigation_sw "));
        assertTrue(events.get(0).contains("orderId=order-9") && events.get(0).contains("status=5"));
        assertTrue(events.get(1).startsWith("event map_walk_navigation_sw "));
        assertTrue(!events.get(1).contains("orderId") && events.get(1).contains("status=2"));
    }
}
