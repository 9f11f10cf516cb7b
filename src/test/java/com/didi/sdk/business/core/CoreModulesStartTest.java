/*
 * Robolectric tests that the message centre, smart call and assistant window behave as the app's
 * start leaves them. The message centre is loaded from the service registry; its version follows a
 * remote toggle and its tab cache is shared between loads. Its events are tracked through the
 * logged tracker, and its push listener registration reaches the push transport. The helper
 * tracked checks events by searching the log for the "Omega" tag.
 */
package com.didi.sdk.business.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.hundredeightfyofl.DmcDiPushListener;
import com.didi.sdk.business.api.push.DmcPushTest;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.business.core.assistantwindow.AssistantWindowOmegaUtil;
import com.didi.sdk.business.core.assistantwindow.util.FlavorAssistantWindow;
import com.didi.sdk.business.core.msg.api.MsgBusinessServiceProvider;
import com.didi.sdk.business.core.msg.api.config.TrackerManager;
import com.didi.sdk.business.core.smartcall.SmartCallService;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.push.PushTransport;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The message centre, smart call and assistant window as the app's start leaves them. */
@RunWith(RobolectricTestRunner.class)
public class CoreModulesStartTest {

    private static boolean tracked(String event, String attrs) {
        // The check relies on the tracker's log format: a message starting with "event" and the
        // event name, with the attributes written as key=value pairs.
        return ShadowLog.getLogsForTag("Omega").stream().anyMatch(log -> log.msg.startsWith("event " + event) && log.msg.contains(attrs));
    }

    @Test
    public void theMessageCentreFromTheRegistryKeepsItsTabsTracksAndHandsItsPushListenerToPush() throws Exception {
        MsgBusinessServiceProvider msgCenter = ServiceLoader.load(MsgBusinessServiceProvider.class).get();
        // Before any toggle is stored, the message centre reports the old version.
        assertFalse(msgCenter.isNewVersion());
        ApolloInitHelperTest.storeToggles("{\"hhdriver_swich_msgcenter_new\": {\"allow\": true}}");
        ApolloManager.getInstance().refresh();
        assertTrue(msgCenter.isNewVersionApollo());
        msgCenter.setTabCache(new ArrayList<>());
        // A fresh load returns the same tab cache object, so the cache is shared and not kept per
        // instance.
        assertSame(msgCenter.getTabCache(), ServiceLoader.load(MsgBusinessServiceProvider.class).get().getTabCache());
        TrackerManager.getTracker().trackEvent("msg_center_show", Map.of("tab", 1));
        assertTrue(tracked("msg_center_show", "tab=1"));

        List<Integer> received = new ArrayList<>();
        DmcDiPushListener<DmcPushTest.Body> listener = new DmcDiPushListener<>() {
            public int[] getTargetMsgTypes() { return new int[]{301}; }
            public void onReceived(DmcMsg<DmcPushTest.Body> msg) { received.add(msg.msgType); }
        };
        // Registering through the message centre passes the listener on to the DMC push manager,
        // so a transport delivery reaches it.
        msgCenter.registerDmcDiPushListener(listener);
        PushTransport.getInstance().deliver(301, DmcPushTest.dmcPush("{}"));
        shadowOf(getMainLooper()).idle();
        // The empty body still decodes into a Body, and the delivered type 301 is what the
        // listener sees.
        assertEquals(List.of(301), received);
    }

    @Test
    public void smartCallOpensTheNotificationSettingsThroughTheHookSetAtStart() {
        // The hook set at start turns this call into an activity start, recorded by Robolectric.
        SmartCallService.openNotification();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The app's own package is passed so the settings screen opens for this app.
        assertEquals("com.peltelin.driver", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void theAssistantWindowIsA70DpSquareAtItsDefaultPlaceAndTracksItsDock() {
        float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The floating view is 70 dp on each side; at a density of 2 that is 140 px.
        assertEquals(Math.round(70 * dp), FlavorAssistantWindow.getFloatViewHeight(RuntimeEnvironment.getApplication()));
        // The default x of the guard icon is 12 dp, already converted to pixels.
        assertEquals(Math.round(12 * dp), FlavorAssistantWindow.DEFAULT_GUARD_ICON_X);
        AssistantWindowOmegaUtil.trackDockSwitch("home", "open");
        AssistantWindowOmegaUtil.trackDockCheck("home", "closed");
        // Attributes are logged as page first, then dock_status.
        assertTrue(tracked("hh_dri_dock_sw", "page=home, dock_status=open"));
        assertTrue(tracked("hh_dri_dock_ck", "page=home, dock_status=closed"));
    }
}
