/*
 * Runs RouteHttpClient's static get and post against a MockWebServer and checks the bytes they
 * return. A successful response gives its body as bytes and a 503 gives null. An empty 200 gives a
 * zero-length array, and a dropped connection surfaces as an IOException from the call.
 */
package com.didi.map.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Test;

public class RouteHttpClientTest {
    /**
     * Each test instance gets its own server. stop() shuts it down after every test, so queued
     * responses never carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void getAndPostReturnTheRouteBytes() throws Exception {
        server.enqueue(new MockResponse().setBody("route-1"));
        server.enqueue(new MockResponse().setBody("route-2"));
        String url = server.url("/navi/route").toString();

        // Responses are served in the order they were enqueued, so get receives route-1 and post
        // receives route-2.
        assertArrayEquals("route-1".getBytes(StandardCharsets.UTF_8), RouteHttpClient.get(url));
        assertArrayEquals("route-2".getBytes(StandardCharsets.UTF_8),
                RouteHttpClient.post(url, "from=1,2".getBytes(StandardCharsets.UTF_8)));

        // takeRequest hands back requests in the order they arrived, so the GET comes out before
        // the POST.
        assertEquals("GET", server.takeRequest().getMethod());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("from=1,2", post.getBody().readUtf8());
    }

    @Test
    public void noResponseIsNullAndAnEmptyBodyIsEmpty() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        // A MockResponse with nothing set answers 200 with an empty body. get returns that as a
        // zero-length array, not null.
        server.enqueue(new MockResponse());
        String url = server.url("/navi/route").toString();

        assertNull(RouteHttpClient.get(url));
        assertArrayEquals(new byte[0], RouteHttpClient.get(url));
    }

    @Test
    public void transportFailuresPassOn() throws Exception {
        // DISCONNECT_AT_START closes the socket before any response is sent. post must therefore
        // throw IOException, and fail() catches a normal return.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        try {
            RouteHttpClient.post(server.url("/navi/route").toString(), new byte[] {1});
            fail();
        } catch (IOException expected) {
        }
    }
}
