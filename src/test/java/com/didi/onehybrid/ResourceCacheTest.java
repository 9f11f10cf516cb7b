/*
 * Robolectric tests of how a hybrid page's web view client answers subresource requests. Each test
 * opens a page through the WebPageTest helpers and calls shouldInterceptRequest on the installed
 * client directly. Cacheable GETs go once to a MockWebServer and are then answered from memory,
 * while failing or uncached requests fall through. Offline packages unpacked from a zip answer by
 * host and path, and the memory budget follows the device's memory class. The runtime info from
 * FusionEngine is shared state that counts hits and misses per full URL, so each test reads only
 * the keys built from its own server's port.
 */
package com.didi.onehybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.offline.OfflineBundleInit;
import com.didi.onehybrid.offline.bridgemodule.FKInternalModule;
import com.didi.onehybrid.util.memory.MemorySizeCalculator;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Taken once per test instance; the counters it exposes are cumulative across every page that
     * loads resources.
     */
    private final FusionRuntimeInfo info = FusionEngine.getRuntimeInfo();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a minimal non-main-frame request with no headers, so the interceptor's decision
     * depends only on the method and the URL.
     */
    static WebResourceRequest request(String method, String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The page is opened at this test's server so it belongs to a live origin; the web view is the
     * one found by WebPageTest.webViewOf.
     */
    private WebView page() {
        return WebPageTest.webViewOf(WebPageTest.open(server.url("/page").toString()).get());
    }

    private static WebResourceResponse load(WebView view, String method, String url) {
        // Calls the client exactly as the WebView would for a subresource; a null result means the
        // interceptor declined and the WebView would load the URL itself.
        return shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(method, url));
    }

    private static String body(WebResourceResponse response) throws Exception {
        // Reads the stream to its end, so each response's body can be read only once.
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aCacheableGetIsFetchedOnceThenAnsweredFromMemory() throws Exception {
        // The Content-Type header is split by the interceptor into the mime type "text/css" and
        // the encoding "utf-8" that are checked below.
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/css; charset=utf-8").setBody("a{}"));
        // The query string is part of the URL, so "?v=1" is part of the hit key in the runtime
        // info.
        String url = server.url("/app.css?v=1").toString();
        WebView view = page();

        WebResourceResponse first = load(view, "GET", url);
        assertEquals("net", first.getResponseHeaders().get("fusion_source"));
        assertEquals("text/css", first.getMimeType());
        assertEquals("utf-8", first.getEncoding());
        assertEquals("a{}", body(first));
        WebResourceResponse second = load(view, "GET", url);
        assertEquals("cache", second.getResponseHeaders().get("fusion_source"));
        assertEquals("a{}", body(second));
        // One server request across two loads shows that the second answer came from memory.
        assertEquals(1, server.getRequestCount());
        // Both the network fetch and the memory answer count as hits, so the count is 2 and no
        // miss is recorded.
        assertEquals(2, (int) info.getHits().get(url));
        assertNull(info.getMisses().get(url));
    }

    @Test
    public void onlyCacheableGetsAreLookedUpAndEachMissCountsOnce() {
        // Only one response is queued, because only the first GET is expected to reach the server.
        server.enqueue(new MockResponse().setResponseCode(404));
        String missing = server.url("/gone.js").toString();
        String api = server.url("/api/orders").toString();
        WebView view = page();

        assertNull(load(view, "GET", missing));
        // This path is answered with null without a server request, yet it still records exactly
        // one miss.
        assertNull(load(view, "GET", api));
        // A POST is never looked up or fetched, whatever its extension.
        assertNull(load(view, "POST", server.url("/form.js").toString()));
        // The single request is the 404 GET; the 404 is not cached and gives null.
        assertEquals(1, server.getRequestCount());
        assertEquals(1, (int) info.getMisses().get(missing));
        assertEquals(1, (int) info.getMisses().get(api));
        assertNull(info.getHits().get(missing));
    }

    @Test
    public void anInstalledOfflinePackageAnswersByPath() throws Exception {
        // The zip is dropped where the offline init looks for downloads, under the app's files
        // directory.
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pkgsdownload_temp/demo.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entry names start with host then path; the second has a space so the lookup of the
            // percent-encoded "a%20b.css" is exercised.
            for (String[] entry : new String[][] {{"h5.example/app/index.js", "run()"}, {"h5.example/app/a b.css", "b{}"}}) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        OfflineBundleInit.init();
        // Init unpacks the package and deletes the downloaded zip.
        assertFalse(zip.exists());
        // The same init also registers FKInternalModule as an exported bridge module.
        assertSame(FKInternalModule.class, FusionEngine.getExportModule("FKInternalModule"));

        WebView view = page();
        // The query "?v=2" is ignored when the path is matched against the package.
        WebResourceResponse js = load(view, "GET", "https://h5.example/app/index.js?v=2");
        assertEquals("run()", body(js));
        assertEquals("application/javascript", js.getMimeType());
        assertEquals("offline", js.getResponseHeaders().get("fusion_source"));
        // Offline answers carry a wildcard CORS header, so pages from other origins can read them.
        assertEquals("*", js.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("b{}", body(load(view, "GET", "https://h5.example/app/a%20b.css")));
    }

    @Test
    public void theMemoryBudgetIsATenthOfTheMemoryClassAndOffOnLowRamDevices() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryClass(64);
        // 64 MiB is 67108864 bytes; a tenth is 6710886.4, which rounds to 6710886.
        assertEquals(Math.round(64 * 1024 * 1024 * 0.1f), FusionEngine.instance().getAvailableMemory());
        shadowOf(am).setIsLowRamDevice(true);
        // On a low-RAM device the budget drops to 1 byte, which leaves the memory cache
        // effectively off.
        assertEquals(1, FusionEngine.instance().getAvailableMemory());
        // The calculator returns the same 1 byte even when given a null argument.
        assertEquals(1, new MemorySizeCalculator(null).getMemoryCacheSize());
    }
}
