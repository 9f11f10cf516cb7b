/*
 * Checks changeTimeToStr on seconds: it gives minutes and two-digit seconds, drops whole hours and
 * gives zero for negative input.
 */
package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.map.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void minutesAndSecondsWithHoursDroppedAndNegativesAsZero() {
        assertEquals("1分05秒", TimeUtil.changeTimeToStr(65));
        // 3725 s is 1 h 2 min 5 s, and with the hour dropped it reads as 2 minutes 05.
        assertEquals("2分05秒", TimeUtil.changeTimeToStr(3725));
        assertEquals("0分00秒", TimeUtil.changeTimeToStr(3600));
        assertEquals("0分00秒", TimeUtil.changeTimeToStr(-30));
    }
}
