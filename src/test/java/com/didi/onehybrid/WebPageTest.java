/*
 * Robolectric tests of how a web page activity gets its WebView from a shared warm pool and what
 * happens to that view when the page closes. The pool warms views on an idle pass, gives one to
 * each page opened through the page services and takes it back with JavaScript off when the page
 * is destroyed. Low memory stops warming, and a GC pass halves the pool. The pool is a
 * process-wide singleton, so tests shrink it to zero before relying on its size. The static
 * helpers here are also used by ResourceCacheTest to open pages and find their views.
 */
package com.didi.onehybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.android.webviewpool.GcRunnable;
import com.didi.onehybrid.android.webviewpool.WebViewPool;
import com.didi.sdk.business.api.WebPageService;
import com.didi.sdk.business.api.WebViewService;
import com.didi.sdk.foundation.hybrid.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric runs idle handlers only when the queue had a message. */
    static void idle() {
        // An empty message is posted first so that the idle pass, which the pool's warm-up needs,
        // actually runs.
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<WebActivity> open(String url) {
        // The service only starts an activity, and Robolectric records the intent instead of
        // launching it, so the activity is built from that intent here.
        WebPageService.getInstance().open(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    static FusionBaseWebView webViewOf(WebActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the page layout: the content's first child is a group whose second child is
        // the web view, so a layout change breaks this cast.
        return (FusionBaseWebView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void webPageShowsTheUrlInTheWarmPooledView() {
        idle();
        int pooled = WebViewPool.INSTANCE.size();
        assertTrue(pooled > 0);
        // A view is acquired and recycled so that its identity is known; recycle returns true when
        // the pool accepts it.
        FusionBaseWebView warm = WebViewPool.INSTANCE.acquire();
        assertTrue(WebViewPool.INSTANCE.recycle(warm));

        WebViewService.getInstance().open(app, "https://h5.example/page?x=1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The page service adds NEW_TASK because it is started from the application context rather
        // than from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, intent).setup();
        FusionBaseWebView view = webViewOf(page.get());
        // The same instance shows that the page took the pooled view instead of building a new
        // one.
        assertSame(warm, view);
        assertEquals(pooled - 1, WebViewPool.INSTANCE.size());
        assertEquals("https://h5.example/page?x=1", shadowOf(view).getLastLoadedUrl());
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertTrue(settings.getUserAgentString().contains("FusionKit/2.0.0"));

        page.destroy();
        // Destroying the page hands the view back, so the pool is back at its earlier size.
        assertEquals(pooled, WebViewPool.INSTANCE.size());
        assertFalse(view.getSettings().getJavaScriptEnabled());
        // The returned view has JavaScript turned off and is not destroyed, so it can be reused.
        assertFalse(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void withoutThePoolAClosedPageDestroysItsView() {
        // Emptying the shared pool first means leftovers from other tests cannot satisfy the size
        // checks.
        WebViewPool.INSTANCE.shrink(0);
        WebViewPool.allowPool(false);
        ActivityController<WebActivity> page = open("https://h5.example/page");
        FusionBaseWebView view = webViewOf(page.get());
        page.destroy();
        assertEquals(0, WebViewPool.INSTANCE.size());
        assertTrue(shadowOf(view).wasDestroyCalled());
        // While the pool is disabled, recycle refuses every view and returns false.
        assertFalse(WebViewPool.INSTANCE.recycle(new FusionBaseWebView(new MutableContextWrapper(app))));
    }

    @Test
    public void lowMemoryWarmsNothingAndAGcThenHalvesThePool() {
        WebViewPool.INSTANCE.shrink(0);
        // Low memory is set before the pool is enabled, so the warm-up on the following idle pass
        // sees it and adds nothing.
        setLowMemory(true);
        WebViewPool.allowPool(true);
        idle();
        assertEquals(0, WebViewPool.INSTANCE.size());

        for (int i = 0; i < 3; i++) {
            // Recycled views are still accepted while memory is low; only warming is held back.
            WebViewPool.INSTANCE.recycle(new FusionBaseWebView(new MutableContextWrapper(app)));
        }
        setLowMemory(false);
        GcRunnable.INSTANCE.run();
        // Without low memory a GC pass leaves the pool untouched at 3.
        assertEquals(3, WebViewPool.INSTANCE.size());
        setLowMemory(true);
        GcRunnable.INSTANCE.run();
        // With low memory the pass halves the pool, rounding down, so 3 becomes 1.
        assertEquals(1, WebViewPool.INSTANCE.size());
    }

    private void setLowMemory(boolean low) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.lowMemory = low;
        // The shadow keeps this info and returns it from getMemoryInfo, which is where the pool
        // and the GC pass read the flag.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }
}
