/*
 * Tests push as the app start sets it up. The transport connects to the host from the setting.
 * While it is disconnected, a notification whose title follows the online state kept by
 * OnlineStateBusinessService is shown. shownTitle runs pending main-looper work and returns the
 * first shown notification's title, or null when none is shown.
 */
package com.peltelin.driver.app.third.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didichuxing.push.PushTransport;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push as the app's start sets it up: the link to the setting's host and its notification. */
@RunWith(RobolectricTestRunner.class)
public class PushInitHelperTest {

    private static String shownTitle() {
        shadowOf(getMainLooper()).idle();
        Context app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the first notification is read, so the test relies on push showing at most one at a
        // time.
        return shown.isEmpty() ? null : shown.get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void pushLinksToTheSettingsHostAndTheDisconnectedTitleFollowsTheOnlineState() {
        Context app = RuntimeEnvironment.getApplication();
        PushTransport transport = PushTransport.getInstance();
        // The start read this host from the setting and connected to it, so no notification shows
        // yet.
        assertEquals("http://127.0.0.1:8080", transport.getHost());
        assertTrue(transport.isConnected());
        assertNull(shownTitle());

        // Disconnecting takes the driver offline, so the offline title shows.
        transport.disconnect();
        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(app.getString(R.string.hh_main_push_notification_end_off_content), shownTitle());
        // the provider installed at start keeps the state; each change tells push
        OnlineStateBusinessService.getInstance().setOnline(true, true, null);
        assertTrue(OnlineStateBusinessService.getInstance().isOnline());
        assertEquals(app.getString(R.string.hh_main_push_notification_online_content), shownTitle());
        OnlineStateBusinessService.getInstance().setOnline(false, false, null);
        assertEquals(app.getString(R.string.hh_main_push_notification_end_off_content), shownTitle());

        // Reconnecting to the same host removes the notification, so no title is returned.
        transport.connect(transport.getHost(), null);
        assertNull(shownTitle());
    }
}
