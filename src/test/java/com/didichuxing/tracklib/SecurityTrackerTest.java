/*
 * Covers the tracker's security helpers: DriverInfoStore filled from an ITrackerContext and
 * compared with what was saved to prefs, KopConfig filled from the tracker and env contexts,
 * ApolloSwitches read from stored toggles, and BoundedQueue eviction. The driver helper plays the
 * host app's context, and store makes a DriverInfoStore with one updateFrom applied. KopConfig,
 * the saved prefs and the toggles are shared state, so each test's asserts depend on the order of
 * the calls before them.
 */
package com.didichuxing.tracklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.business.api.ApolloManager;
import com.didichuxing.tracklib.apolloconfig.ApolloSwitches;
import com.didichuxing.tracklib.security.BoundedQueue;
import com.didichuxing.tracklib.security.DriverInfoStore;
import com.didichuxing.tracklib.security.KopConfig;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityTrackerTest {

    /** The driver as the host app hands it to the tracker. */
    private static ITrackerContext driver(String id, int bizType, AppSource source, String country) {
        // Every getter returns fixed values built from the arguments, and getCountry yields null
        // when no country is given, which lets updateFrom's handling of a missing country be
        // checked.
        return new ITrackerContext() {
            @Override public String getToken() { return "token-" + id; }
            @Override public String getDriverId() { return id; }
            @Override public int getBizType() { return bizType; }
            @Override public int getDataSourceType() { return 2; }
            @Override public Country getCountry() { return country == null ? null : new Country(country); }
            @Override public GPSCoordinate getGPSCoordinate() { return new GPSCoordinate("gcj02"); }
            @Override public AppSource getAppSource() { return source; }
            @Override public String getAppKey() { return "key"; }
            @Override public String getAppSecret() { return "secret"; }
        };
    }

    /**
     * A new store holds nothing until updateFrom copies the context's fields into it.
     */
    private static DriverInfoStore store(ITrackerContext context) {
        DriverInfoStore store = new DriverInfoStore();
        store.updateFrom(context);
        return store;
    }

    @Test
    public void driverInfoIsCachedAndComparedWithWhatWasSavedForThatDriver() {
        Context app = RuntimeEnvironment.getApplication();
        DriverInfoStore store = store(driver("123", 259, AppSource.DIDI_HITCHHIKING, "CN"));
        // Biz type 259 together with DIDI_HITCHHIKING gives the id a C prefix, so 123 becomes
        // C123.
        assertEquals("C123", store.getPrefixedDriverId());
        assertEquals("token-123", store.getToken());
        assertEquals(259, store.getBizType());
        assertEquals(2, store.getDataSourceType());
        assertEquals("gcj02", store.getCoordinate());
        // Changing the biz type to 260, or the source to null, leaves the plain id, so the prefix
        // needs both.
        assertEquals("123", store(driver("123", 260, AppSource.DIDI_HITCHHIKING, "CN")).getPrefixedDriverId());
        assertEquals("123", store(driver("123", 259, null, "CN")).getPrefixedDriverId());

        // Nothing is saved before saveToPrefs, so the country check fails; once saved, the same
        // store matches on both country and coordinate.
        assertFalse(store.isSameCountry(app));
        store.saveToPrefs(app);
        assertTrue(store.isSameCountry(app));
        assertTrue(store.isSameCoordinate(app));

        // A store for the same driver with country BR no longer matches the saved CN, but its
        // gcj02 coordinate still matches.
        DriverInfoStore moved = store(driver("123", 259, null, "BR"));
        assertFalse(moved.isSameCountry(app));
        assertTrue(moved.isSameCoordinate(app));
        // A null country from the context keeps the earlier BR instead of clearing it.
        moved.updateFrom(driver("123", 259, null, null));
        assertEquals("BR", moved.getCountry());
        // Driver 456 does not match the CN saved for driver 123, so the saved values count only
        // for the driver they were saved for.
        assertFalse(store(driver("456", 259, null, "CN")).isSameCountry(app));
        store.updateFrom(driver("456", 259, null, "CN"));
        // updateFrom replaces the id in an existing store, and with no source the id 456 stays
        // unprefixed.
        assertEquals("456", store.getPrefixedDriverId());
    }

    @Test
    public void kopConfigTakesTheContexts() {
        // The app key and secret come straight from the tracker context's getters.
        KopConfig.applyTrackerContext(driver("1", 1, null, null));
        assertEquals("key", KopConfig.getAppKey());
        assertEquals("secret", KopConfig.getAppSecret());

        Map<String, String> headers = new HashMap<>();
        headers.put("h", "v");
        KopConfig.applyEnvContext(new IEnvContext() {
            @Override public String getUrlKop() { return "http://127.0.0.1:1/kop"; }
            @Override public Map<String, String> getKopHeaders() { return headers; }
        });
        // This put comes after applyEnvContext, and KopConfig still reports one header, so it does
        // not track later changes to the caller's map.
        headers.put("later", "x");
        assertEquals("http://127.0.0.1:1/kop", KopConfig.getKopUrl());
        assertEquals(1, KopConfig.getKopHeaders().size());
        // An empty URL keeps the previous KOP URL, while the headers are taken again and now hold
        // two entries.
        KopConfig.applyEnvContext(new IEnvContext() {
            @Override public String getUrlKop() { return ""; }
            @Override public Map<String, String> getKopHeaders() { return headers; }
        });
        assertEquals("http://127.0.0.1:1/kop", KopConfig.getKopUrl());
        assertEquals(2, KopConfig.getKopHeaders().size());
    }

    @Test
    public void switchesReadTheAppTogglesWithTheirDefaults() throws Exception {
        // With no toggles stored, both switches are off, the heart-beat limit is 0.001 and the
        // common limit is 0.05.
        assertFalse(ApolloSwitches.isDistractionExempt());
        assertFalse(ApolloSwitches.isNetworkCacheEnabled());
        assertEquals(0.001f, ApolloSwitches.getHeartBeatLimit(), 0);
        assertEquals(0.05f, ApolloSwitches.getCommonLimit(), 0);

        // storeToggles writes the toggle JSON, and refresh makes ApolloManager read it before the
        // asserts run.
        ApolloInitHelperTest.storeToggles("{\"tracks_open_exempt_distraction\": {\"allow\": true},"
                + "\"tracks_config_limit_map\": {\"allow\": true, \"params\": {\"enable_network_cache\": 1,"
                + " \"enable_log\": 2, \"omega_limit_heart_beat\": 0.5}}}");
        ApolloManager.getInstance().refresh();
        assertTrue(ApolloSwitches.isDistractionExempt());
        assertTrue(ApolloSwitches.isNetworkCacheEnabled());
        // enable_log set to 2 leaves logging off, while enable_network_cache set to 1 turns the
        // cache on.
        assertFalse(ApolloSwitches.isLogEnabled());
        assertEquals(0.5f, ApolloSwitches.getHeartBeatLimit(), 0);
        // The common limit is not in the params, so it stays at 0.05.
        assertEquals(0.05f, ApolloSwitches.getCommonLimit(), 0);

        // With allow false the params are ignored: both switches go off, and the heart-beat limit
        // returns to 0.001 although the params still hold 0.5.
        ApolloInitHelperTest.storeToggles("{\"tracks_open_exempt_distraction\": {\"allow\": false},"
                + "\"tracks_config_limit_map\": {\"allow\": false, \"params\": {\"enable_network_cache\": 1,"
                + " \"omega_limit_heart_beat\": 0.5}}}");
        ApolloManager.getInstance().refresh();
        assertFalse(ApolloSwitches.isDistractionExempt());
        assertFalse(ApolloSwitches.isNetworkCacheEnabled());
        assertEquals(0.001f, ApolloSwitches.getHeartBeatLimit(), 0);
    }

    @Test
    public void boundedQueueEvictsTheOldestFirst() {
        List<String> evicted = new ArrayList<>();
        // The queue holds two items, and each item pushed out is passed to the evicted callback in
        // order.
        BoundedQueue<String> queue = new BoundedQueue<>(2, evicted::add);
        // The null item is neither queued nor evicts anything, so c pushes out a and d pushes out
        // b, leaving c then d.
        for (String item : new String[]{"a", "b", "c", null, "d"}) {
            queue.add(item);
        }
        assertEquals(Arrays.asList("a", "b"), evicted);
        assertEquals("c", queue.peek());
        assertEquals("d", queue.peekLast());
        // drainAll returns the items oldest first and empties the queue, so poll then gives null.
        assertEquals(Arrays.asList("c", "d"), queue.drainAll());
        assertNull(queue.poll());

        // A size of 0 still accepts items and evicts none, since the evicted list stays at a and
        // b.
        BoundedQueue<String> unsized = new BoundedQueue<>(0, evicted::add);
        unsized.add("only");
        assertEquals("only", unsized.peek());
        assertEquals(Arrays.asList("a", "b"), evicted);
    }
}
