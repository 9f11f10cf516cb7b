/*
 * Tests IdleWorker, which runs a task once at the main looper's first idle or, if that idle does
 * not come in time, after a backup delay. It also checks the push idle toggle read through
 * ApolloManager. The toggle is allowed when the device's brand appears in white_brands, and it can
 * set the backup time in ms. When it is allowed, PushInitHelper.init waits for the first idle
 * before connecting. The last test stores the toggle before the app starts, so startup takes the
 * same deferred path.
 */
package com.didi.sdk.foundation.push.didi.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.didi.sdk.business.api.ApolloManager;
import com.didichuxing.push.PushTransport;
import com.peltelin.driver.AgreedApp;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;
import com.peltelin.driver.app.third.push.PushInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The push connection at the main thread's first idle, for the devices that the toggle lists. */
@RunWith(RobolectricTestRunner.class)
public class PushIdleTest {

    /** The agreed app with the toggle in its store before it starts; it notes whether push was up when onCreate returned. */
    public static class IdleToggleApp extends AgreedApp {
        /**
         * Static because Robolectric creates the app; the test reads the value only after startup.
         */
        static boolean connectedAtCreate;

        @Override
        public void onCreate() {
            try {
                // Stored before super.onCreate, so the startup already reads a toggle listing this
                // device's brand with all models.
                ApolloInitHelperTest.storeToggles(this, "{\"kfdriver_push_idle_action\": {\"allow\": true, \"params\": "
                        + "{\"white_brands\": \"" + Build.BRAND + "\", \"white_models\": \"all\"}}}");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Disconnecting first means the later check reflects only what this startup did.
            PushTransport.getInstance().disconnect();
            super.onCreate();
            connectedAtCreate = PushTransport.getInstance().isConnected();
        }
    }

    /**
     * Looks for the backup message anywhere in the captured logs.
     */
    private static boolean backupRan() {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("IdleWorker backup execute"));
    }

    @Test
    public void theTaskRunsOnceAtTheFirstIdleOrAfterTheBackupDelay() {
        AtomicInteger atIdle = new AtomicInteger();
        // With a 5000 ms backup delay, the first idle runs the task once.
        new IdleWorker(atIdle::incrementAndGet, 5000).start();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, atIdle.get());

        // The backup has not run after the idle.
        assertFalse(backupRan());

        AtomicInteger atBackup = new AtomicInteger();
        new IdleWorker(atBackup::incrementAndGet, 5000).start();
        // Advancing the clock past 5 s makes the backup fire, and it logs its message.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        shadowOf(getMainLooper()).idle();
        assertTrue(backupRan());
        // Ten more seconds change neither count, so each worker runs its task exactly once,
        // whichever path gets there first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, atIdle.get());
        assertEquals(1, atBackup.get());
    }

    @Test
    public void pushConnectsAtIdleOnlyOnTheListedBrandAndModel() throws Exception {
        // The brand is second in a comma list, and back_time_ms sets the backup time to 3000 ms.
        ApolloInitHelperTest.storeToggles("{\"kfdriver_push_idle_action\": {\"allow\": true, \"params\": "
                + "{\"white_brands\": \"other," + Build.BRAND + "\", \"white_models\": \"all\", \"back_time_ms\": 3000}}}");
        ApolloManager.getInstance().refresh();
        assertTrue(PushIdleActionApollo.isIdleActionAllowed());
        assertEquals(3000, PushIdleActionApollo.getBackTimeMs());
        PushTransport.getInstance().disconnect();
        // init leaves push disconnected and connects only at the next idle.
        PushInitHelper.init(RuntimeEnvironment.getApplication());
        assertFalse(PushTransport.getInstance().isConnected());
        shadowOf(getMainLooper()).idle();
        assertTrue(PushTransport.getInstance().isConnected());

        // With a space after the comma, the device's brand no longer counts as listed, so the
        // toggle reports not allowed.
        ApolloInitHelperTest.storeToggles("{\"kfdriver_push_idle_action\": {\"allow\": true, \"params\": "
                + "{\"white_brands\": \"other, " + Build.BRAND + "\", \"white_models\": \"all\"}}}");
        ApolloManager.getInstance().refresh();
        assertFalse(PushIdleActionApollo.isIdleActionAllowed());
    }

    @Test
    @Config(application = IdleToggleApp.class)
    public void aToggleStoredBeforeTheStartMakesTheStartConnectAtIdle() {
        // push is still down when onCreate returns, and the first idle brings it up.
        assertFalse(IdleToggleApp.connectedAtCreate);
        shadowOf(getMainLooper()).idle();
        assertTrue(PushTransport.getInstance().isConnected());
    }
}
