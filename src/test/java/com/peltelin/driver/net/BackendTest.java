/*
 * Points the app's network layer at a loopback MockWebServer and checks the requests it sends and
 * how it treats the answers. setUp writes the server's base URL into the dev config file and
 * stores a phone and token in the driver_info preferences, and requests carry these values. The
 * tests cover the config fetch, the privacy toggle that strips the phone, the response hook given
 * to the request manager, and the saved grey-style flag. Helpers write the toggle file and wait
 * out the grey-style request the app's start sends, so the queued answers meet only the tests' own
 * requests.
 */
package com.peltelin.driver.net;

import static com.didi.nav.driving.glidewrapper.GlideWrapperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.ConfigService;
import com.didi.sdk.business.core.home.util.HomeConstants;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetConfigHolder;
import com.didi.sdk.foundation.net.core.initconfig.NetResponseInterceptor;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.third.config.ConfigInitHelper;
import com.peltelin.driver.gray.DriverGreyStyleFlagStorage;
import com.peltelin.driver.gray.GrayWhitePages;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.peltelin.driver.launcher.LauncherActivity;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app's requests, pointed by the dev config file at a MockWebServer on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final DriverGreyStyleFlagStorage greyFlag = new DriverGreyStyleFlagStorage();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the config file then names.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The base URL ends in a slash, and request paths such as /biz-api/... are appended to it.
        write(new File(app.getFilesDir(), HomeConstants.devConfigFile), "http://localhost:" + server.getPort() + "/\n");
        // commit writes synchronously, so the phone and token are stored before any request reads
        // them.
        app.getSharedPreferences("driver_info", 0).edit().putString("phone", "13800000000").putString("token", "t1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void configInitFetchesTheServerConfig() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"city\":1}"));
        ConfigInitHelper.init(app);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/biz-api/v1/driver/dGetConfig/index", request.getPath());
        // The form body holds, in order, version, apptype, ostype and the stored phone.
        assertEquals("version=0.1&apptype=2&ostype=2&phone=13800000000", request.getBody().readUtf8());
        // The config is stored in the background, so the test polls until it matches the served
        // body.
        waitFor(() -> "{\"city\":1}".equals(ConfigService.getInstance().getConfig()));

        // A 500 answer is logged with the status and leaves the previously stored config in place.
        server.enqueue(new MockResponse().setResponseCode(500));
        ConfigInitHelper.init(app);
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> ShadowLog.getLogsForTag("ConfigService").stream().anyMatch(item -> item.msg.contains(" 500 ")));
        assertEquals("{\"city\":1}", ConfigService.getInstance().getConfig());
    }

    @Test
    public void privacyFilterStripsThePhoneOnlyWhereARuleAndTheSwitchesAllow() throws Exception {
        // With every switch at 2, nothing is stripped: the phone is in both the header and the
        // body.
        toggles(2);
        RecordedRequest off = fetchConfig();
        assertEquals("13800000000", off.getHeader("phone"));
        assertTrue(off.getBody().readUtf8().endsWith("&phone=13800000000"));

        // With every switch at 1, the phone leaves the header and the body, while the token header
        // stays.
        toggles(1);
        RecordedRequest on = fetchConfig();
        assertNull(on.getHeader("phone"));
        assertEquals("t1", on.getHeader("token"));
        assertEquals("version=0.1&apptype=2&ostype=2", on.getBody().readUtf8());

        // A request whose method has no rule keeps its own phone param, and still gets the stored
        // phone header. The callback is null because only the recorded request matters.
        NetEngine.getInstance().send(new NetRequest.Builder().url("http://127.0.0.1:" + server.getPort() + "/")
                .method("other").addParam("phone", "1").build(), null);
        RecordedRequest noRule = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("13800000000", noRule.getHeader("phone"));
        assertEquals("phone=1", noRule.getBody().readUtf8());
    }

    @Test
    public void responsesGoThroughTheAppsResponseHook() {
        // The older hook returns the response unchanged. The newer one replaces the body, so any
        // answer reaches callbacks as "rewritten".
        NetResponseInterceptor rewrite = new NetResponseInterceptor() {
            @Override
            public HttpRpcResponse interceptResponse(HttpRpcResponse response) {
                return response;
            }

            @Override
            public Response interceptNewResponse(Call call, Response response) {
                return response.newBuilder().body(ResponseBody.create("rewritten", null)).build();
            }
        };
        // The request manager is initialised with a holder carrying this hook, so the send below
        // passes through it.
        NetRequestManager.get().init(new NetConfigHolder(null, Collections::emptyMap, rewrite));
        server.enqueue(new MockResponse().setBody("original"));
        // A one-slot array lets the anonymous callback write a result the test can read.
        String[] answer = new String[1];
        NetEngine.getInstance().send(new NetRequest.Builder().url(server.url("/").toString()).method("x").build(),
                new NetRequestCallback<String>() {
                    @Override
                    public void onReceiveResponse(String id, String response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        answer[0] = "error";
                    }
                });
        waitFor(() -> answer[0] != null);
        assertEquals("rewritten", answer[0]);
    }

    @Test
    public void savedGreyFlagGreysTheWhiteListAtOnceAndTheNewAnswerIsKeptForNextStart() throws Exception {
        // First waits for the start's own grey request to finish. Then the flag is saved as true,
        // as if an earlier run had stored it, and the server answers false.
        awaitStartGreyAnswer();
        greyFlag.setNeedApplyGreyStyle(true);
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"is_gray_style\":false}}"));
        GreyStyleManager.init(app, new DriverGreyStyleFlagRequest(), greyFlag, GrayWhitePages.getWhitePages());
        assertEquals("/biz-api/v1/getIndexGrayStyle", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        // MainActivity, which the white-list check here marks as greyed, gets a hardware layer
        // from the saved flag at once. LauncherActivity gets none.
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        View launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(View.LAYER_TYPE_HARDWARE, home.getLayerType());
        assertEquals(View.LAYER_TYPE_NONE, launcher.getLayerType());
        // Only later does the false answer overwrite the saved flag, so it counts from the next
        // start on.
        waitFor(() -> !greyFlag.isNeedApplyGreyStyle());
    }

    @Test
    public void onlyAnExplicitTrueAnswerSavesTheGreyFlag() throws Exception {
        awaitStartGreyAnswer();
        // Only the first answer, an explicit true, should save true. A false value, missing data,
        // a 500 and a body that is not JSON all save false.
        MockResponse[] answers = {
                new MockResponse().setBody("{\"errno\":0,\"data\":{\"is_gray_style\":true}}"),
                new MockResponse().setBody("{\"errno\":0,\"data\":{\"is_gray_style\":false}}"),
                new MockResponse().setBody("{\"errno\":0}"),
                new MockResponse().setResponseCode(500),
                new MockResponse().setBody("not json"),
        };
        for (int i = 0; i < answers.length; i++) {
            boolean expected = i == 0;
            // Each round first sets the flag to the opposite of the expected value, so the wait
            // passes only once that round's answer has been processed.
            greyFlag.setNeedApplyGreyStyle(!expected);
            server.enqueue(answers[i]);
            GreyStyleManager.init(app, new DriverGreyStyleFlagRequest(), greyFlag, GrayWhitePages.getWhitePages());
            server.takeRequest(5, TimeUnit.SECONDS);
            waitFor(() -> greyFlag.isNeedApplyGreyStyle() == expected);
        }
    }

    /**
     * Queues an empty JSON answer and returns the request that the config fetch sent.
     */
    private RecordedRequest fetchConfig() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ConfigInitHelper.init(app);
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** Sets every switch of the privacy toggle to the value. */
    private void toggles(int value) throws Exception {
        // Each switch is set to the same value, and the test above traces 1 as stripping and 2 as
        // keeping. The refresh after the write makes the new file count for the next request.
        write(new File(app.getFilesDir(), "apollo/gulf_driver.json"), "{\"kfdriver_privacy_remove_params\": {\"allow\": true, "
                + "\"params\": {\"allow_new_privacy\": " + value + ", \"allow_old_privacy_param_remove\": " + value
                + ", \"allow_old_privacy_header_remove\": " + value + "}}}");
        ApolloManager.getInstance().refresh();
    }

    /** The start's own grey request (to the shipped address, where nothing listens) saves no grey. */
    private void awaitStartGreyAnswer() {
        // The preference key appears once the start's request has been answered. With nothing
        // listening at that address, the saved value must be false.
        waitFor(() -> app.getSharedPreferences("grey_style", 0).contains("need_apply_grey_style"));
        assertFalse(greyFlag.isNeedApplyGreyStyle());
    }

    private static void write(File file, String text) throws Exception {
        // Makes missing parent folders, such as apollo, and overwrites any earlier file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

}
