/*
 * Checks that the tracker set up at app start logs its init line with the omega and mas hosts from
 * RequestEnvService. It also checks that every event carries the app's name, company and source
 * type before its own attributes. The explicit event, the page-show event from opening
 * MainActivity, and the sample event sent at rate 0 are each looked for in the Omega log tag.
 */
package com.peltelin.driver.app.third.hundredeightoeutf;

import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.TrackService;
import com.peltelin.driver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackInitHelperTest {

    private static boolean tracked(String line) {
        return ShadowLog.getLogsForTag("Omega").stream().anyMatch(item -> item.msg.equals(line));
    }

    @Test
    public void eventsAreTrackedWithTheAppsAttributes() {
        TrackService.get().trackEvent("hh_voice_assistant_card_sw", Map.of("order_id", "o1"));
        // A sample rate of 0 must drop the event, so no line containing "sampled" may appear.
        TrackService.getInstance().trackSampleEvent("sampled", null, 0f);
        Robolectric.buildActivity(MainActivity.class).setup();

        // The attributes every event carries, placed before the event's own.
        String app = "s_app_name=com.peltelin.driver, company_id=1, source_type=2";
        RequestEnvService hosts = RequestEnvService.getInstance();
        assertTrue(tracked("init package=com.example.driver.fictitious host=" + hosts.getOmegaHost() + " mas=" + hosts.getMasHost()));
        assertTrue(tracked("event hh_voice_assistant_card_sw {" + app + ", order_id=o1}"));
        assertTrue(tracked("event prism_page_show {" + app + ", page=com.peltelin.driver.MainActivity, package=com.peltelin.driver}"));
        assertTrue(ShadowLog.getLogsForTag("Omega").stream().noneMatch(item -> item.msg.contains("sampled")));
    }
}
