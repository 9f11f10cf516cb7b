/*
 * Checks that activityContext returns the activity for the activity itself and for both the
 * framework and the AppCompat ContextThemeWrapper placed around it.
 */
package com.didi.sdk.foundation.tools.activity;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.peltelin.driver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityContextTest {

    @Test
    public void aThemedContextIsUnwrappedToItsActivity() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, ActivityContextKt.activityContext(activity));
        assertSame(activity, ActivityContextKt.activityContext(new ContextThemeWrapper(activity, 0)));
        // The AppCompat wrapper is a separate class from the framework one, and it unwraps to the
        // same activity.
        assertSame(activity, ActivityContextKt.activityContext(
                new androidx.appcompat.view.ContextThemeWrapper(activity, 0)));
    }
}
