/*
 * Tests the host-environment proxy, the upgrade setup and the request-info builder. For the proxy,
 * one test reads the app's registration and another forces the delegate to null to see the
 * fallback answers. For the upgrade setup, the loading-dialog factory's result is checked while an
 * activity lives and after it finishes. For the builder, each getter must return what was passed
 * in.
 */
package com.peltelin.driver.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.didi.ph.foundation.request.RequestInfo;
import com.didi.ph.foundation.request.model.Callback;
import com.didi.ph.foundation.request.model.SdkConfig;
import com.didi.sdk.business.api.UpgradeManager;
import com.didi.sdk.business.api.host.HostEnvironmentProxy;
import com.didi.sdk.business.api.host.ILoadingDialogFactory;
import com.didi.sdk.business.api.upgrade.UpgradeConfig;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostAndUpgradeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostEnvironmentAnswersFromTheAppsRegistration() {
        // The proxy reads the token and uid from the same preferences the app's requests use.
        app.getSharedPreferences("driver_info", 0).edit().putString("token", "t1").putString("uid", "u1").commit();
        HostEnvironmentProxy host = HostEnvironmentProxy.getInstance();
        assertSame(app, host.getContext());
        assertEquals("t1", host.getToken());
        assertEquals("u1", host.getUserId());
        // App type 2 is the same value sent as apptype in the config request.
        assertEquals(2, host.getAppType());
    }

    @Test
    public void withNoHostEnvironmentRegisteredTheProxyAnswersNothing() throws Exception {
        // A new proxy built through the private constructor, with its delegate field set to null,
        // leaves the shared instance untouched. Every getter then gives its fallback: null, 0, 0.0
        // or false.
        Constructor<HostEnvironmentProxy> constructor = HostEnvironmentProxy.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        HostEnvironmentProxy host = constructor.newInstance();
        Field delegate = HostEnvironmentProxy.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        delegate.set(host, null);
        assertNull(host.getContext());
        assertNull(host.getToken());
        assertEquals(0, host.getAppType());
        assertEquals(0.0, host.getLatitude(), 0);
        assertFalse(host.isDebug());
        assertNull(host.getLoadingDialogFactory());
    }

    @Test
    public void upgradeUsesTheBuiltInConfigWithALoadingDialogOverTheCurrentActivity() {
        UpgradeInitHelper.init(app);
        UpgradeConfig config = UpgradeManager.getInstance().getConfig();
        // After init, the manager's config is the built-in one, using the helper's host constant.
        assertEquals(UpgradeInitHelper.API_HOST, config.getHost());
        ILoadingDialogFactory dialogs = config.getCustomLoadingDialogFactory();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The factory resolves the current activity when create is called, not at init. A dialog
        // comes back while MainActivity lives, and null once it has finished.
        assertNotNull(dialogs.create());
        home.finish();
        assertNull(dialogs.create());
    }

    @Test
    public void requestInfoCarriesWhatItWasBuiltWith() {
        SdkConfig sdkConfig = new SdkConfig();
        Callback callback = new Callback() {
        };
        Map<String, List<String>> headers = Collections.singletonMap("k", Collections.singletonList("v"));
        RequestInfo info = new RequestInfo.Builder().config(sdkConfig).callback(callback).token("t")
                .timestamp(42L).headers(headers).build();
        // assertSame shows that the builder passes on the very instances it was given. The session
        // was never set, so it stays null.
        assertSame(sdkConfig, info.getConfigHolder());
        assertSame(callback, info.getCallback());
        assertEquals("t", info.getToken());
        assertEquals(42L, info.getTimestamp());
        assertSame(headers, info.getHeaders());
        assertNull(info.getSession());
    }
}
