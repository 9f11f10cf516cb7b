/*
 * Robolectric tests of the pay base's HttpManager singleton against a MockWebServer on the
 * loopback address. Results reach the test through one shared callback that records each outcome
 * as a string. A JSON answer is recorded by its "a" field, a string answer as is, and an error as
 * "code message". The helper next runs one request, waits for its first outcome and returns it, so
 * each assertion checks a single call in order. Later checks cover connection failure, a request
 * held by a pre-interceptor under a remote toggle, and file downloads with their progress.
 */
package com.didi.payment.base.net;

import static com.didi.nav.driving.glidewrapper.GlideWrapperTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.didi.payment.base.R;
import com.didi.payment.base.net.impl.HttpManager;
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest;
import com.didi.sdk.business.api.ApolloManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay base's HTTP client as the pay SDK's start sets it up, against a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * A copy-on-write list is used because callbacks add to it from the client's threads while the
     * test thread polls it.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    private final HttpCallback callback = new HttpCallback() {
        public void onJsonResponse(JSONObject response) { got.add(response.optString("a")); }
        public void onStringResponse(String response) { got.add(response); }
        public void onError(HttpError error) { got.add(error.getCode() + " " + error.getMessage()); }
    };
    private String url;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = server.url("/pay").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The list is cleared before the request runs, so a result left from the previous call cannot
     * end the wait early.
     */
    private String next(Runnable request) throws InterruptedException {
        got.clear();
        request.run();
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void formRequestsAnswerTheBodyOrTheirErrorCode() throws Exception {
        HttpManager http = HttpManager.getInstance();
        String networkError = app.getString(R.string.pay_base_network_error);
        server.enqueue(new MockResponse().setBody("{\"a\":\"ok\"}"));
        // For postForm the first map becomes request headers and the second becomes the form body,
        // as the recorded request shows.
        assertEquals("ok", next(() -> http.postForm(url, Map.of("h", "1"), Map.of("p", 2), callback)));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("1", request.getHeader("h"));
        assertEquals("p=2", request.getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"a\":\"ok\"}"));
        // getRequest puts its parameters in the body as "p=3" and not in the headers.
        next(() -> http.getRequest(url, null, Map.of("p", 3), callback));
        request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("p=3", request.getBody().readUtf8());
        assertNull(request.getHeader("p"));

        server.enqueue(new MockResponse().setBody("[not json"));
        // A malformed bracketed body ends in error -3 with a null message; the last map of
        // requestWithHeaders is sent as headers.
        assertEquals("-3 null", next(() -> http.requestWithHeaders(url, null, null, Map.of("d", 1), callback)));
        assertEquals("1", server.takeRequest(5, TimeUnit.SECONDS).getHeader("d"));
        server.enqueue(new MockResponse().setBody("plain"));
        // A plain body arrives whole through onStringResponse and is not reported as an error.
        assertEquals("plain", next(() -> http.getForm(url, null, null, callback)));
        server.enqueue(new MockResponse().setResponseCode(500));
        // An HTTP 500 is reported as -2 with the localized network error text.
        assertEquals("-2 " + networkError, next(() -> http.postForm(url, null, null, callback)));
        // With the server shut down the connection fails, which is reported as code 6 with the
        // same text.
        server.shutdown();
        assertEquals("6 " + networkError, next(() -> http.postForm(url, null, null, callback)));

        // The toggle sets back_req_msg to "held"; an IOException with exactly that message is then
        // reported as code -10 carrying it.
        ApolloInitHelperTest.storeToggles("{\"cashier_common_config\": {\"params\": {\"back_req_msg\": \"held\"}}}");
        ApolloManager.getInstance().refresh();
        HttpConfig config = new HttpConfig();
        List<String> messages = new ArrayList<>(List.of("held", "other"));
        // The interceptor throws "held" on its first call and "other" on its second, so two calls
        // show both branches in order.
        config.preInterceptor = chain -> { throw new IOException(messages.remove(0)); };
        // Re-initializing installs the new config; the interceptor throws before any request
        // reaches the server.
        http.init(app, config);
        assertEquals("-10 held", next(() -> http.postForm(url, null, null, callback)));
        assertEquals("6 " + networkError, next(() -> http.postForm(url, null, null, callback)));
    }

    @Test
    public void aDownloadIsSavedWithItsProgressAndAnErrorAnswerIsNot() throws Exception {
        DownloadCallback download = new DownloadCallback() {
            public void onProgress(int progress) { got.add("progress " + progress); }
            public void onSuccess() { got.add("saved"); }
            public void onFailure() { got.add("failed"); }
        };
        server.enqueue(new MockResponse().setBody("x".repeat(2048)));
        HttpManager.getInstance().downloadFile(url, "f.bin", download);
        waitFor(() -> got.contains("saved") || got.contains("failed"));
        // The number of progress callbacks may vary, so only the last two events are checked:
        // progress 100 then saved.
        assertEquals(List.of("progress 100", "saved"), got.subList(got.size() - 2, got.size()));
        // The file lands in the external cache directory under the given name, at the full 2048
        // bytes.
        assertEquals(2048, new File(app.getExternalCacheDir(), "f.bin").length());

        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        assertEquals("failed", next(() -> HttpManager.getInstance().downloadFile(url, "g.bin", download)));
        // A 404 answer reports failure and leaves no file behind.
        assertFalse(new File(app.getExternalCacheDir(), "g.bin").exists());
    }
}
