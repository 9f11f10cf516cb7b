/*
 * Tests two location jobs that the app start sets up. The city job first runs at twenty minutes,
 * posts the position to the server named in app_dev.txt, and retries a failure retry_count times.
 * It then repeats every time_interval minutes, and awaitCity polls LocationService until the
 * parsed city shows. The report job sends the position over push while online, and with the error
 * toggle it tracks every Nth failure in a row.
 */
package com.peltelin.driver.app.third.hundredeightbonapiw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didichuxing.location.LocationEngine;
import com.didichuxing.push.PushTransport;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Location as the app's start sets it up: the city update and the position reports over push. */
@RunWith(RobolectricTestRunner.class)
public class LocationInitHelperTest {

    /**
     * Moves the main looper's clock forward the given seconds, running every task that falls due
     * in that time.
     */
    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theCityIsUpdatedFromThePositionAtTheTogglesIntervalRetryingAFailure() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The answers are served in order: the 500 fails the first try, the retry gets
            // Hangzhou, and the next period gets Suzhou.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.enqueue(new MockResponse().setBody("{\"errno\": 0, \"data\": {\"cityName\": \"Hangzhou\"}}"));
            server.enqueue(new MockResponse().setBody("{\"errno\": 0, \"data\": {\"cityName\": \"Suzhou\"}}"));
            server.start();
            File setting = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_dev.txt");
            // app_dev.txt holds the base URL for the city request, so the request reaches this
            // server.
            Files.write(setting.toPath(), server.url("/").toString().getBytes(StandardCharsets.UTF_8));
            ApolloInitHelperTest.storeToggles("{\"hh_driver_update_city_id_config\": {\"allow\": true, \"params\": "
                    + "{\"time_interval\": 2, \"retry_count\": 1}}}");
            ApolloManager.getInstance().refresh();
            LocationEngine.getInstance().setLocation(30.25, 120.5);

            // Nothing is sent at one second before twenty minutes; the first request goes out at
            // exactly 1200 s.
            idleFor(20 * 60 - 1);
            assertEquals(0, server.getRequestCount());
            idleFor(1);
            RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/dGeoReverse/index", first.getPath());
            assertEquals("lat=30.25&lng=120.5", first.getBody().readUtf8());
            awaitCity("Hangzhou");
            // Two requests so far: the failed one and its single retry, from retry_count 1.
            assertEquals(2, server.getRequestCount());

            // time_interval 2 is in minutes: 120 s later the next update brings the third answer.
            idleFor(2 * 60);
            awaitCity("Suzhou");
        }
    }

    private static void awaitCity(String city) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, running main-looper work each round so that a
        // result posted back gets applied.
        for (int i = 0; i < 500 && !city.equals(LocationService.getInstance().getCityName()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(city, LocationService.getInstance().getCityName());
    }

    private static long failuresTracked() {
        return ShadowLog.getLogsForTag("Omega").stream()
                .filter(item -> item.msg.startsWith("event tech_loc_report_fail") && item.msg.contains("err_type=4")).count();
    }

    @Test
    public void whileOnlineEveryNthReportFailureInARowIsTrackedUnlessNIsZero() throws Exception {
        ApolloInitHelperTest.storeToggles("{\"kfdriver_mixing_err_report\": {\"allow\": true, \"params\": {\"loc_report_err_count_down\": 2}}}");
        ApolloManager.getInstance().refresh();
        LocationEngine.getInstance().setLocation(30.25, 120.5);
        // Going online starts the periodic reports; a "send type 256" line shows that one went out
        // over push.
        OnlineStateBusinessService.getInstance().setOnline(true, true, null);
        idleFor(5);
        assertTrue(ShadowLog.getLogsForTag("PushTransport").stream().anyMatch(item -> item.msg.startsWith("send type 256")));
        // a success resets the count: two failures in a row make the first event

        PushTransport.getInstance().disconnect();
        // With loc_report_err_count_down 2 and a report every 5 s, the first failure is not
        // tracked and the second is (1); ten seconds more bring two more failures and a second
        // event (2).
        idleFor(5);
        assertEquals(0, failuresTracked());
        idleFor(5);
        assertEquals(1, failuresTracked());
        idleFor(10);
        assertEquals(2, failuresTracked());

        // A count_down of 0 turns tracking off, so twenty more seconds of failures add no event.
        ApolloInitHelperTest.storeToggles("{\"kfdriver_mixing_err_report\": {\"allow\": true, \"params\": {\"loc_report_err_count_down\": 0}}}");
        ApolloManager.getInstance().refresh();
        idleFor(20);
        assertEquals(2, failuresTracked());
    }
}
