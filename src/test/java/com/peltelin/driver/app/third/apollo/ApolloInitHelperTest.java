/*
 * Tests how the app's toggle client fetches and serves toggles. storeToggles writes JSON to
 * apollo/gulf_driver.json in the files dir, and the next fetch serves that file. The first test
 * shows that logging in and logging out each trigger a fetch, that every reader API sees the same
 * values, and that a registered listener hears each change. The second test shows that an absent
 * toggle or an absent param returns the caller's default.
 */
package com.peltelin.driver.app.third.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.ad;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.ToggleCenter;
import com.didichuxing.apollo.sdk.hundredeightslvmrghc_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApolloInitHelperTest {

    /** Puts toggles in the toggle server's local store; the next fetch serves them. */
    public static void storeToggles(String json) throws Exception {
        storeToggles(RuntimeEnvironment.getApplication(), json);
    }

    /** The same, in the store of an app that has not started yet. */
    public static void storeToggles(Context app, String json) throws Exception {
        // One file per namespace; its name matches the ns=gulf_driver that the fetch request
        // carries.
        File store = new File(app.getFilesDir(), "apollo/gulf_driver.json");
        // mkdirs creates the apollo folder on the first write; later writes replace the whole
        // file.
        store.getParentFile().mkdirs();
        Files.write(store.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void loginAndLogoutFetchTheTogglesThatEveryReaderSees() throws Exception {
        List<Boolean> heard = new ArrayList<>();
        // The listener records the value the toggle gives on each call, which the end of the test
        // checks as the list [false, true, false].
        ad.hundredeightslvmrghc().hundredeightslvmrghc("t1", toggle -> heard.add(toggle.hundredeightfyofl()));
        storeToggles("{\"t1\": {\"allow\": true, \"group\": \"g\", \"params\": {\"n\": 7, \"s\": \"x\", \"f\": 0.5}}}");
        // A stored toggle is not served until a fetch, so t1 is still off here.
        assertFalse(ApolloManager.getInstance().getToggle("t1").allow());

        // Logging in triggers the fetch that loads the stored file.
        DriverInfoService.getInstance().updateLoginState(true);

        assertTrue(ApolloManager.getInstance().getToggle("t1").isEnable());
        assertEquals(7, ApolloManager.getInstance().getToggle("t1").getParams().getInt("n", 0));
        assertEquals("x", ApolloManager.getInstance().get("t1").getExperiment().getParam("s", "d"));
        assertEquals(7, (int) ad.hundredeightslvmrghc().hundredeightslvmrghc("t1").hundredeightktabgcbjn().hundredeightslvmrghc("n", 0));
        assertEquals(0.5f, ToggleCenter.getToggle("t1").getExperiment().getParam("f", 1f), 0f);
        assertEquals("g", Apollo.getToggle("t1").experiment().getGroup());
        assertTrue(hundredeightslvmrghc_2.hundredeightslvmrghc("t1").hundredeightfyofl());
        assertEquals(List.of(false, true), heard);
        // the request carries the namespace and the driver's params from the global params hook
        String fetch = ShadowLog.getLogsForTag("Apollo").get(1).msg;
        assertTrue(fetch, fetch.contains("https://apollo.example/ {ns=gulf_driver, model="));
        assertTrue(fetch, fetch.contains("car_level=, registered_city=, app_id=10001, company_id=1, package_name=com.peltelin.driver}"));

        // The new file is stored before the logout, so the fetch that the logout triggers serves
        // allow false.
        storeToggles("{\"t1\": {\"allow\": false}}");
        DriverInfoService.getInstance().updateLoginState(false);
        assertFalse(ApolloManager.getInstance().getToggle("t1").allow());
        assertEquals(List.of(false, true, false), heard);
    }

    @Test
    public void anAbsentToggleGivesTheCallersDefaults() throws Exception {
        storeToggles("{\"t1\": {\"allow\": true, \"params\": {\"n\": 7}}}");
        // refresh fetches at once, without a login change.
        ApolloManager.getInstance().refresh();

        IToggle absent = ApolloManager.getInstance().getToggle("t2");
        assertFalse(absent.allow());
        assertEquals(3, absent.getParams().getInt("n", 3));
        assertEquals("d", ToggleCenter.getToggle("t2").getExperiment().getParam("s", "d"));
        // The three-argument getToggle uses its default allow value, true here, for a toggle that
        // is absent.
        assertTrue(ApolloManager.getInstance().getToggle("t2", true, toggle -> { }).allow());
        // a present toggle without the param gives the caller's default too
        assertEquals(3, ApolloManager.getInstance().getToggle("t1").getParams().getInt("m", 3));
    }
}
