/*
 * Tests when destroying an activity ends the process under the kill toggle. toggle writes the
 * toggle file and refreshes, so new params apply at once. leftInBackground builds a MainActivity
 * and takes it to stopped, and killedOnDestroy destroys it inside stoppingExit, then asks
 * ShadowProcess whether this pid was killed. The process is killed only when the toggle is
 * present, api_level 34 (99 fails), min_time has elapsed, and the destroyed activity is the last
 * one and is stopped.
 */
package com.peltelin.driver.app.compat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.didi.sdk.business.api.ApolloManager;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Android14ExitAppUtilTest {

    /**
     * %s takes the params object; for example, toggle("{\"min_time\": 60000}") stores the toggle
     * with allow true and those params.
     */
    private static final String KILL = "{\"kfdriver_auto_kill_process\": {\"allow\": true, \"params\": %s}}";

    private static void toggle(String params) throws Exception {
        // A null params argument stores an empty toggle set, so the kill toggle is absent.
        ApolloInitHelperTest.storeToggles(params == null ? "{}" : String.format(KILL, params));
        ApolloManager.getInstance().refresh();
    }

    /** Destroys the activity; true when that ended the process (System.exit is stopped here). */
    private static boolean killedOnDestroy(ActivityController<MainActivity> activity) {
        stoppingExit(activity::destroy);
        return ShadowProcess.wasKilled(Process.myPid());
    }

    /** Runs the action with System.exit stopped: the exit that follows a kill throws and ends it. */
    public static void stoppingExit(Runnable action) {
        // The manager allows every permission except exit, so only System.exit becomes a
        // SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // The SecurityException may arrive wrapped by the lifecycle call, so its cause is
            // checked too; any other failure still fails the test.
            if (!(e instanceof SecurityException || e.getCause() instanceof SecurityException)) {
                throw e;
            }
        } finally {
            // The manager is removed in finally, so exits after the action behave normally even if
            // it threw.
            System.setSecurityManager(null);
        }
    }

    private static ActivityController<MainActivity> leftInBackground() {
        return Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
    }

    @Test
    public void theProcessEndsOnlyWhenEveryConditionHolds() throws Exception {
        // Moves the clock 3000 ms on, so min_time 60000 has not been reached but min_time 2000
        // has.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        toggle(null);
        assertFalse(killedOnDestroy(leftInBackground()));
        toggle("{\"api_level\": 99}");
        assertFalse(killedOnDestroy(leftInBackground()));
        toggle("{\"min_time\": 60000}");
        assertFalse(killedOnDestroy(leftInBackground()));

        toggle("{\"api_level\": 34, \"min_time\": 2000}");
        ActivityController<MainActivity> below = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> top = leftInBackground();
        // Destroying the lower activity leaves top still alive, so the process stays; destroying
        // top, the last activity, kills it.
        assertFalse(killedOnDestroy(below.pause().stop()));
        assertTrue(killedOnDestroy(top));

        // Clears the recorded kill so the last check sees only its own result.
        ShadowProcess.clearKilledProcesses();
        // destroyed while still started: the app is in the foreground
        assertFalse(killedOnDestroy(Robolectric.buildActivity(MainActivity.class).setup()));
    }
}
