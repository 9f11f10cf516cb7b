/*
 * Checks two navigation value holders. A NoParkEvent builder must give each build call its own
 * event, so later changes to the builder leave earlier events as they were. NavSnapshot.copyFrom
 * must carry position, road name and timestamp across but leave altitude and flags at their
 * defaults.
 */
package com.didi.hawiinav.nopark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.didi.map.hundredeightfyofl.NavSnapshot;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;

public class NavigationStateTest {

    @Test
    public void builderMakesIndependentEvents() {
        LatLng start = new LatLng(30.1, 120.2);
        NoParkEvent.Builder builder = new NoParkEvent.Builder().setState(NoParkEvent.ON)
                .setFlashState(NoParkEvent.FAST).setTopContent("No parking").setStartPos(start)
                .setEndDistance(80f).setRouteId(7L);
        NoParkEvent first = builder.build();
        // The builder is changed and built again after the first event exists. If the events
        // shared the builder's state, first would read OFF in the assertions below.
        NoParkEvent second = builder.setState(NoParkEvent.OFF).build();

        assertEquals(NoParkEvent.ON, first.getState());
        assertEquals(NoParkEvent.FAST, first.getFlashState());
        assertEquals("No parking", first.getTopContent());
        assertSame(start, first.getStartPos());
        assertEquals(80f, first.getEndDistance(), 0f);
        assertEquals(7L, first.getRouteId());
        assertEquals(NoParkEvent.OFF, second.getState());
    }

    @Test
    public void snapshotCopiesAllButAltitudeAndFlags() {
        NavSnapshot src = new NavSnapshot();
        src.setLatLng(new LatLng(31.2, 121.5));
        src.roadName = "Ring Road";
        src.altitude = 50;
        src.flags = 4;
        src.timestamp = 1234L;
        NavSnapshot copy = new NavSnapshot();
        copy.copyFrom(src);

        assertEquals(31.2, copy.latitude, 0);
        assertEquals(121.5, copy.longitude, 0);
        assertEquals("Ring Road", copy.roadName);
        assertEquals(1234L, copy.timestamp);
        // The copy starts fresh and src set these to 50 and 4, so zero here shows copyFrom skips
        // both fields.
        assertEquals(0, copy.altitude, 0);
        assertEquals(0, copy.flags);
    }
}
