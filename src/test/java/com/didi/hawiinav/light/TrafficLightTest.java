/*
 * Checks how traffic-light countdown data picks the phase for a given time, and how a light
 * controller reports results.
 */
package com.didi.hawiinav.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.core.LightResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TrafficLightTest {

    /**
     * Builds a phase whose start and end are in minutes and whose offset is in seconds, as the
     * assertions below bear out.
     */
    private static TrafficLightCountdownData.Phase phase(int start, int end, int offset) {
        TrafficLightCountdownData.Phase p = new TrafficLightCountdownData.Phase();
        p.start = start;
        p.end = end;
        p.offset = offset;
        return p;
    }

    @Test
    public void findPhaseAndLightKey() {
        TrafficLightCountdownData data = new TrafficLightCountdownData();
        TrafficLightCountdownData.Phase morning = phase(480, 540, 15);
        TrafficLightCountdownData.Phase noon = phase(540, 720, 0);
        data.phase = Arrays.asList(morning, noon);
        data.lightId = 12;
        data.crossingId = 34;

        // 480 minutes times 60 is 28800, so one second earlier finds no phase. 540 times 60 is
        // 32400, which already belongs to noon.
        assertNull(data.findPhase(28799));
        assertSame(morning, data.findPhase(28800));
        assertSame(noon, data.findPhase(32400));
        // 720 times 60 is 43200, noon's end, which is excluded.
        assertNull(data.findPhase(43200));
        assertEquals("12_34", data.getLightKey());
        // getStartTime is start times 60 plus the offset: 28800 plus 15.
        assertEquals(28815, morning.getStartTime());
    }

    @Test
    public void phaseBoundaries() {
        TrafficLightCountdownData.Phase p = phase(480, 540, 0);
        assertTrue(p.excludesTime(28799));
        assertFalse(p.excludesTime(28800));
        assertFalse(p.containsTime(32400));
        // The end is exclusive, so 32400 lies outside a phase ending at 540.
        assertTrue(p.excludesTime(32400));
        assertTrue(p.excludesTime(32401));
    }

    @Test
    public void controllerHandsResultsToItsListener() {
        BaseLightController controller = new BaseLightController() { };
        LightResult result = new LightResult();
        // Notifying before any listener is set must not throw, and that call is not delivered
        // later.
        controller.notifyListener(1, result);
        List<Object> got = new ArrayList<>();
        controller.setListener((status, lightResult) -> got.addAll(Arrays.asList(status, lightResult)));

        controller.notifyListener(2, result);
        assertEquals(Arrays.asList(2, result), got);
        // Of the states tried, only 2 counts as active.
        assertFalse(controller.isActive());
        controller.state = 2;
        assertTrue(controller.isActive());
        controller.state = 3;
        assertFalse(controller.isActive());
    }
}
