/*
 * Tests what the app start hands the safety SDK: its URL, its style (4 here, 1 once the app is
 * debuggable), and metrics that read the current position from LocationEngine. A string result
 * that is a URL opens WebActivity with that URL; a JSON result opens nothing.
 */
package com.peltelin.driver.app.third.hundredeightohtgu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.didi.safety.god.manager.SafetyGodManager;
import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.didichuxing.location.LocationEngine;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafetyGodInitHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartHandsTheSdkItsConfigAndAUrlResultOpensTheWebPage() throws Exception {
        assertEquals("https://security.driver-platform.example", SafetyGodManager.getUrl());
        assertEquals(4, SafetyGodManager.getStyle());
        LocationEngine.getInstance().setLocation(30.25, 120.5);
        // The metrics give the latitude as confidence and the longitude as value, so 30.25 and
        // 120.5 come back.
        assertEquals(30.25, SafetyGodManager.getMetrics().getConfidence(), 0);
        assertEquals(120.5, SafetyGodManager.getMetrics().getValue(), 0);

        SafetyGodManager.onResult("https://security.driver-platform.example/result?id=7");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://security.driver-platform.example/result?id=7", page.getStringExtra(WebActivity.EXTRA_URL));

        SafetyGodManager.onResult(new JSONObject("{\"code\": 0}"));
        // Null because the JSON result started no activity, and the earlier intent was already
        // taken by the previous read.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void debugBuildsUseStyleOne() {
        // The flag is set on the live ApplicationInfo and init is run again, so the helper sees a
        // debuggable build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SafetyGodInitHelper.init(app);
        assertEquals(1, SafetyGodManager.getStyle());
    }
}
