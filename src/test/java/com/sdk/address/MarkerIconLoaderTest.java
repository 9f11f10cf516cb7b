/*
 * Loads marker icons from a MockWebServer through MarkerIconLoader and collects each delivered
 * Bitmap in loaded. The loader is set up once with its activity, an optional default icon and a
 * listener, then each loadIcon call fetches a URL at a requested size. The tests check the size
 * that arrives, the fallback to the default icon, that only the newest request is delivered, and
 * that nothing arrives after destroy, using the loader's log lines to tell when a dropped request
 * has finished.
 */
package com.sdk.address;

import static com.didi.nav.driving.glidewrapper.GlideWrapperTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.sdk.address.address.confirm.search.page.map.MarkerIconLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MarkerIconLoaderTest {
    private final MockWebServer server = new MockWebServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Bitmap> loaded = new ArrayList<>();
    private final MarkerIconLoader loader = new MarkerIconLoader();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Resets the Glide singleton so the next test starts with a fresh instance.
        Glide.tearDown();
    }

    @Test
    public void loadsTheIconAtTheSizeAskedOrTheDefaultIcon() {
        server.enqueue(png());
        server.enqueue(new MockResponse().setResponseCode(404));
        loader.with(activity).defIcon(R.drawable.departure_shadow_bg).loadListener(loaded::add);
        // The served image is 8 pixels wide, so a width of 4 shows it was resized to the size
        // asked.
        loader.loadIcon(server.url("/icon.png").toString(), 4, 4);
        waitFor(() -> loaded.size() == 1);
        assertEquals(4, loaded.get(0).getWidth());

        loader.loadIcon(server.url("/missing.png").toString(), 4, 4);
        waitFor(() -> loaded.size() == 2);
        // The empty URL's default icon is read at index 2 with no wait, so it is delivered before
        // loadIcon returns; both the 404 and this call give the 8-pixel default.
        loader.loadIcon("", 4, 4);
        assertEquals(8, loaded.get(1).getWidth());
        assertEquals(8, loaded.get(2).getWidth());
    }

    @Test
    public void dropsStaleRequestsAndAllAfterDestroy() {
        server.enqueue(png());
        server.enqueue(png());
        server.enqueue(png());
        loader.with(activity).loadListener(loaded::add);
        loader.loadIcon(server.url("/old.png").toString(), 2, 2);
        // Sent before the first completes, so the first is discarded and logged with
        // isVerSame=false; only the 3-pixel result arrives.
        loader.loadIcon(server.url("/new.png").toString(), 3, 3);
        waitFor(() -> loaded.size() == 1 && logged("isDestroy=false,isVerSame=false"));
        assertEquals(3, loaded.get(0).getWidth());

        loader.loadIcon(server.url("/late.png").toString(), 4, 4);
        // Destroying right after the call drops the late result, which is logged with
        // isDestroy=true and never reaches the listener.
        loader.destroy();
        waitFor(() -> logged("isDestroy=true"));
        assertEquals(1, loaded.size());
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("MarkerIconLoader").stream().anyMatch(item -> item.msg.startsWith(text));
    }

    /**
     * An 8 by 8 RGB PNG encoded with the JVM's ImageIO and served as a binary body.
     */
    private static MockResponse png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return new MockResponse().setBody(new Buffer().write(out.toByteArray()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
