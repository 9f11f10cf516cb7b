/*
 * Checks the normal start path. The test's application is the one HHDriverApplication.getInstance
 * returns, and the launcher's first started activity is MainActivity. Building that MainActivity
 * from the launcher's own intent shows the home container and makes it the current activity of
 * ContextProviderService.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.didi.sdk.business.api.ContextProviderService;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheHomeScreen() {
        assertSame(RuntimeEnvironment.getApplication(), HHDriverApplication.getInstance());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.home_container));
        // assertSame shows the service points at the home screen, not at the launcher that was
        // created before it.
        assertSame(home, ContextProviderService.getInstance().getCurrentActivity());
    }
}
