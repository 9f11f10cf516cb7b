/*
 * Exercises GlideWrapper against PNGs served by a MockWebServer inside a Robolectric
 * FragmentActivity. A request starts from GlideWrapper.with, takes options such as transform,
 * override, disk cache strategy and a listener, and ends with into a view or a TargetWrapper, or
 * with preload. The Events helper records listener and target callbacks in one list in arrival
 * order, so tests compare whole sequences. Loads complete off the main thread, so waitFor
 * alternates short sleeps with draining the main looper until the expected result appears. Glide
 * is torn down after each test.
 */
package com.didi.nav.driving.glidewrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.didi.nav.driving.glide4x.adapter.CustomTargetAdapter;
import com.didi.nav.driving.glide4x.adapter.SimpleTargetAdapter;
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException;
import com.didi.nav.driving.glidewrapper.target.TargetWrapper;
import com.didi.nav.driving.glidewrapper.transformation.CenterCropTransformation;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GlideWrapperTest {

    /**
     * Each test gets a fresh server and enqueues exactly the responses its loads need.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private ImageView imageView;

    @Before
    public void setUp() throws Exception {
        server.start();
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that later tests can drive the rest of the lifecycle.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        imageView = new ImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        // The 10 by 10 layout gives loads into imageView a fixed target size to scale to.
        root.addView(imageView, new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(root);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Tearing Glide down after the server stops keeps one test's Glide instance out of the
        // next test.
        Glide.tearDown();
    }

    @Test
    public void loadsUrlIntoImageViewWithTheTransformationAsked() {
        // The 4 by 2 source is wider than it is tall, so fit and center crop give different
        // shapes. Center crop scales it by 5 to 20 by 10, then cuts the middle 10 by 10.
        server.enqueue(png(4, 2));
        Events<Drawable> listener = new Events<>();
        GlideWrapper.with(activity).load(server.url("/a.png").toString())
                .transform(new CenterCropTransformation())
                .diskCacheStrategy(DiskCacheStrategyWrapper.NONE)
                .listener(listener).into(imageView);
        waitFor(() -> imageView.getDrawable() != null);
        // Only the listener's ready appears, because into(imageView) bypasses Events.target and so
        // records no target callbacks.
        assertEquals(List.of("ready"), listener.events);
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(10, shown.getWidth()); // center crop fills the 10x10 view; fit would give 10x5
        assertEquals(10, shown.getHeight());
    }

    @Test
    public void failedLoadReachesListenerAndTarget() {
        // A 404 makes the load fail, which reaches both the listener's and the target's failure
        // paths.
        server.enqueue(new MockResponse().setResponseCode(404));
        Events<Bitmap> events = new Events<>();
        GlideWrapper.with(activity).asBitmap().load(server.url("/missing.png").toString())
                .listener(events).into(events.target);
        waitFor(() -> events.events.contains("failed"));
        // The target hears started and then start, then the listener reports the failure. The
        // listener returns false, and the target's onLoadFailed still follows.
        assertEquals(List.of("started", "start", "listener failed", "failed"), events.events);
        // The instanceof check also proves the listener received a non-null exception.
        assertTrue(events.exception instanceof GlideWrapperException);
    }

    @Test
    public void targetGetsEachCallbackOfItsLoadAndLifecycle() {
        server.enqueue(png(6, 6));
        Events<Bitmap> events = new Events<>();
        GlideWrapper.with(activity).asBitmap().load(server.url("/b.png").toString())
                .override(3, 3).into(events.target);
        waitFor(() -> events.bitmap != null);
        assertEquals(3, events.bitmap.getWidth());
        // pause produces nothing and stop gives stop; start gives start and resume nothing; the
        // second stop gives stop. destroy gives destroy, followed by cleared as the request is
        // released.
        controller.pause().stop().start().resume().pause().stop().destroy();
        // Idling runs anything posted to the main looper during these lifecycle changes before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started", "start", "ready", "stop", "start", "stop", "destroy", "cleared"), events.events);
    }

    @Test
    public void pausedRequestsWaitForResume() throws Exception {
        server.enqueue(png(2, 2));
        GlideWrapperBuilder builder = GlideWrapper.with(activity);
        builder.resumeRequests();
        shadowOf(Looper.getMainLooper()).idle(); // the activity's requests are started
        // Requests are paused after the manager has started, so the next load is held back.
        builder.pauseRequests();
        builder.load(server.url("/c.png").toString()).into(imageView);
        shadowOf(Looper.getMainLooper()).idle();
        // A null result from takeRequest within 300 ms shows the paused load never reached the
        // server.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        // resumeRequests releases the held load, and waitFor waits for it to land in the view.
        builder.resumeRequests();
        waitFor(() -> imageView.getDrawable() != null);
    }

    @Test
    public void preloadFetchesTheImage() throws Exception {
        server.enqueue(png(2, 2));
        // preload has no target to observe, so the request path recorded by the server is the
        // proof that the fetch happened.
        GlideWrapper.with(activity.getApplicationContext()).load(server.url("/d.png").toString()).preload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/d.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void adaptersWithoutTargetWrapperDoNothing() {
        // Both adapters are built with a null TargetWrapper, and every callback is called on each.
        // The test passes only if none of them throws.
        CustomTargetAdapter<Bitmap> custom = new CustomTargetAdapter<>(null, 1, 1);
        SimpleTargetAdapter<Bitmap> simple = new SimpleTargetAdapter<>(null);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        custom.onLoadStarted(null);
        custom.onResourceReady(bitmap, null);
        custom.onLoadFailed(null);
        custom.onStart();
        custom.onStop();
        custom.onDestroy();
        custom.onLoadCleared(null);
        simple.onLoadStarted(null);
        simple.onResourceReady(bitmap, null);
        simple.onLoadFailed(null);
        simple.onStart();
        simple.onStop();
        simple.onDestroy();
        simple.onLoadCleared(null);
    }

    /**
     * Encodes a blank RGB image of the given size as PNG and serves it as image/png. An encoding
     * failure becomes an AssertionError, so callers need no throws clause.
     */
    private static MockResponse png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 3000 times with 10 ms sleeps, about 30 seconds in all. After each sleep it idles
     * the main looper so results posted from other threads get delivered. The final assert fails
     * the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Records what a load's listener and target were told. */
    private static class Events<R> implements RequestWrapperListener<R> {
        /**
         * The listener and the target share this one list, so their relative order is checked too.
         * Both use the label "ready" for a delivered resource.
         */
        final List<String> events = new ArrayList<>();
        GlideWrapperException exception;
        /**
         * Set only by the target's onResourceReady, which is the field waitFor polls in the
         * override test.
         */
        R bitmap;

        final TargetWrapper<R> target = new TargetWrapper<R>() {
            @Override
            public void onResourceReady(R resource) {
                bitmap = resource;
                events.add("ready");
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                events.add("started");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                events.add("failed");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                events.add("cleared");
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onDestroy() {
                events.add("destroy");
            }
        };

        @Override
        public boolean onResourceReady(R resource, Object model, boolean isFirstResource) {
            events.add("ready");
            // Returning false leaves delivery to the target as usual.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideWrapperException e, Object model, boolean isFirstResource) {
            // The exception is kept so the failure test can check its type.
            exception = e;
            events.add("listener failed");
            return false;
        }
    }
}
