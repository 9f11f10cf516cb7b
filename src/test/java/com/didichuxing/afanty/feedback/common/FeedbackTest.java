/*
 * Checks the feedback helpers in a started app: the cache folder, byte-size text, toasts, the JSON
 * converter and the URL allow list for both plain URLs and WebViews. initFeedbackDir must run
 * first. After that, getFeedbackDir returns the feedback folder under the app cache dir, already
 * created on disk.
 */
package com.didichuxing.afanty.feedback.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void helpersInTheStartedApp() {
        Application app = RuntimeEnvironment.getApplication();
        FeedbackCacheDir.initFeedbackDir(app);
        assertEquals(new File(app.getCacheDir(), "feedback"), FeedbackCacheDir.getFeedbackDir());
        assertTrue(FeedbackCacheDir.getFeedbackDir().isDirectory());

        // Sizes below 1024 stay in bytes with no decimals. Larger sizes use the largest fitting
        // unit with two decimals, so 1536 becomes 1.50KB and 2<<30 becomes 2.00GB.
        assertEquals("1023B", FeedbackUtils.formatByteSize(1023));
        assertEquals("1.50KB", FeedbackUtils.formatByteSize(1536));
        assertEquals("2.00GB", FeedbackUtils.formatByteSize(2L << 30));

        FeedbackUtils.showToast("sent");
        assertEquals("sent", ShadowToast.getTextOfLatestToast());

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("n", 1);
        data.put("list", Arrays.asList("x", true, 2.5));
        data.put("flag", true);
        // Booleans are dropped both as map values and inside lists, while numbers and strings keep
        // their insertion order, and an empty map gives {}.
        assertEquals("{\"n\":1,\"list\":[\"x\",2.5]}", JsonConverter.toJsonString(data));
        assertEquals("{}", JsonConverter.toJsonString(new LinkedHashMap<>()));
    }

    @Test
    public void onlyListedHostsAndTheirSubdomainsAreAllowed() {
        // Matching ignores case and accepts any subdomain of a listed host, and a URL without a
        // scheme is still matched by its host.
        assertTrue(FeedbackUtils.isUrlAllowed("https://carhail.example/page"));
        assertTrue(FeedbackUtils.isUrlAllowed("https://a.b.CarHail.example/page"));
        assertTrue(FeedbackUtils.isUrlAllowed("render.alipay.com/pay"));
        // A host that merely ends with a listed name without a dot before it is refused. So is a
        // host that has a listed name as its leading part, and so is null.
        assertFalse(FeedbackUtils.isUrlAllowed("https://xcarhail.example/"));
        assertFalse(FeedbackUtils.isUrlAllowed("https://carhail.example.attacker.test/"));
        assertFalse(FeedbackUtils.isUrlAllowed(null));

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl("https://s.rideco.example/help");
        // The WebView check uses the URL the view was told to load.
        assertTrue(FeedbackUtils.isWebViewUrlAllowed(webView));
        assertFalse(FeedbackUtils.isWebViewUrlAllowed(null));
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("omegasdk")) {
            logged.add(item.msg);
        }
        // Only the WebView checks log under omegasdk: the URL and then true for the loaded page,
        // and just false for a null view. The plain isUrlAllowed calls above add nothing to this
        // list.
        assertEquals(Arrays.asList("validateUrl:https://s.rideco.example/help", "validateUrl:true",
                "validateUrl:false"), logged);
    }
}
