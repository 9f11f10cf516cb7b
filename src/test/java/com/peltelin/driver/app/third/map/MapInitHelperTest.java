/*
 * Checks that the map SDK's driver info is rebuilt on every getDriverInfo call from the current
 * driver_info preferences. A phone change therefore shows in the second result but not in the
 * first. Fields not taken from preferences come out fixed: road distance 3000, product 598,
 * company and case "1".
 */
package com.peltelin.driver.app.third.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.sdk.business.api.MapSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map SDK's driver parameters, from the provider that the app's start registers. */
@RunWith(RobolectricTestRunner.class)
public class MapInitHelperTest {

    @Test
    public void eachCallBuildsTheDriverInfoFromTheServicesNow() {
        SharedPreferences driver = RuntimeEnvironment.getApplication().getSharedPreferences("driver_info", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once, so the next getDriverInfo already reads
        // the new values.
        driver.edit().putString("phone", "13800000001").putString("token", "t1").apply();
        SugDriverInfo first = MapSdk.getInstance().getDriverInfo();
        driver.edit().putString("phone", "13800000002").apply();
        SugDriverInfo second = MapSdk.getInstance().getDriverInfo();

        assertEquals("13800000001", first.driverPhoneNum);
        assertEquals("13800000002", second.driverPhoneNum);
        assertEquals("t1", second.token);
        assertEquals(3000, second.roadDestDist);
        assertEquals(598, second.productId);
        assertEquals("1", second.companyId);
        assertEquals("1", second.caseId);
    }
}
