/*
 * Tests the home screen against a MockWebServer. Its dispatcher records every path and answers
 * from a per-path map, with 404 for anything not mapped. setUp points home requests at the server
 * through the dev config file and clears any request an earlier test left in HomeRepository.
 * homeGate lets a test hold the home answer, so it can act while a load runs. The helpers collect
 * texts and views from view trees, find the popup fragments by tag, and await polls a condition
 * while running the main looper.
 */
package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.HHHomeFragment;
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.didi.sdk.business.core.home.util.HomeConstants;
import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The home screen from the app's start, with its home data served by a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Requests to this path wait on homeGate before they are answered.
     */
    private static final String HOME_PATH = "/biz-api/v1/getIndexInfo";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One server per test: setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /** The answers by path; the home answer waits for the gate to open. */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Written on the server's thread and read on the test thread, so both sides lock on the list
     * itself.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * A count of zero lets await return at once, so the home answer is not held; a test swaps in a
     * latch of one to hold it until countDown. volatile lets the server thread see the swap.
     */
    private volatile CountDownLatch homeGate = new CountDownLatch(0);

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                if (HOME_PATH.equals(request.getPath())) {
                    // Waits at most 5 s, so a gate that is never opened still lets the answer
                    // through.
                    homeGate.await(5, TimeUnit.SECONDS);
                }
                MockResponse answer = answers.get(request.getPath());
                // An unmapped path answers 404, so a request the test did not plan for fails
                // instead of hanging.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // a request of an earlier test, whose answer went with its main looper
        HomeRepository.INSTANCE.bindRequest(null);
        HomeRepository.INSTANCE.setRequest(null);
        File dev = new File(app.getFilesDir(), HomeConstants.devConfigFile);
        // The home base URL is this server's, so home requests reach this dispatcher.
        Files.write(dev.toPath(), ("http://127.0.0.1:" + server.getPort()).getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeListShowsTheHeaderAndPlatformRulesFromTheBackend() {
        // The app removes the braces and colours the text inside them, which the span checks
        // confirm: the header is #FF6435 and the content is #46648C.
        home("{\"errno\":0,\"data\":{\"header_info\":{\"title\":\"Hello {driver}\"},"
                + "\"serv_info\":{\"title\":\"Platform rules\",\"content\":\"Be {kind}\"}}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // MainActivity is built from the launcher's own intent, as on a real start.
        Intent home = shadowOf(launcher).getNextStartedActivity();
        RecyclerView list = list(Robolectric.buildActivity(MainActivity.class, home).setup().get());
        await(() -> texts(list).contains("Hello driver"));
        // The header title comes first, then the rules title and content, all without the braces.
        assertEquals(List.of("Hello driver", "Platform rules", "Be kind"), texts(list));
        assertEquals(Color.parseColor("#FF6435"), spanColor(find(list, "Hello driver")));
        assertEquals(Color.parseColor("#46648C"), spanColor(find(list, "Be kind")));
        assertTrue(requested(HOME_PATH));
    }

    @Test
    public void emptyOrFailedHomeDataShowTheEmptyView() {
        String empty = app.getString(R.string.hh_home_empty);
        home("{\"errno\":0}");
        RecyclerView list = list(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Waiting for the request first makes the empty view the answer's result, not the state
        // before loading.
        await(() -> requested(HOME_PATH));
        await(() -> texts(list).equals(List.of(empty)));

        // A 500 answer on a new activity leads to the same empty view.
        answers.put(HOME_PATH, new MockResponse().setResponseCode(500));
        RecyclerView failed = list(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> texts(failed).equals(List.of(empty)));
    }

    @Test
    public void locationButtonRefreshesTheHeaderAndTurnsWhileLoading() {
        home("{\"data\":{\"header_info\":{\"title\":\"Before\"},\"serv_info\":{\"title\":\"Rules\"}}}");
        RecyclerView list = list(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> texts(list).contains("Before"));
        // Kept to check later that the refresh rebinds this view rather than adding a new one.
        View header = list.getChildAt(0);
        HomeLocationRefreshButton button = find(list, HomeLocationRefreshButton.class);

        // Holds the next home answer so the button's loading state can be checked.
        homeGate = new CountDownLatch(1);
        home("{\"data\":{\"header_info\":{\"title\":\"After\"}}}");
        button.performClick();
        assertNotNull(button.getAnimation());
        button.clearAnimation();
        // Simulates the end of one turn; because the load is still held, the button starts
        // another.
        button.onAnimationEnd(new android.view.animation.AlphaAnimation(0, 1));
        assertNotNull("a turn that ends while loading starts another", button.getAnimation());
        homeGate.countDown();

        await(() -> texts(list).equals(List.of("After")));
        assertSame("the header is updated in place", header, list.getChildAt(0));
        button.clearAnimation();
        // The load has finished, so the end of a turn starts no new one.
        button.onAnimationEnd(new android.view.animation.AlphaAnimation(0, 1));
        assertNull(button.getAnimation());
    }

    @Test
    public void aRequestMadeWhileOneRunsWaitsForItAndReplacesAnEarlierWaitingOne() {
        // With the first request held, the next two calls arrive while it runs.
        homeGate = new CountDownLatch(1);
        home("{\"data\":{\"serv_info\":{\"title\":\"Rules\"}}}");
        List<String> finished = new ArrayList<>();
        HomeRepository.INSTANCE.request(info -> finished.add("first"));
        HomeRepository.INSTANCE.request(info -> finished.add("second"));
        // Only the last waiting request is kept: third replaces second, runs after first and reads
        // the rules title.
        HomeRepository.INSTANCE.request(info -> finished.add("third " + info.getServInfo().getTitle()));
        await(() -> server.getRequestCount() == 1);
        idle();
        // Still one request after idling, because the waiting request starts only when the first
        // finishes.
        assertEquals(1, server.getRequestCount());
        assertTrue(finished.isEmpty());
        homeGate.countDown();
        await(() -> finished.size() == 2);
        assertEquals(List.of("first", "third Rules"), finished);
        // Two server requests, first and third; second never ran.
        assertEquals(2, server.getRequestCount());
        // No request remains once both have finished.
        assertNull(HomeRepository.INSTANCE.getRequest());
    }

    @Test
    public void homeServiceGivesANewFragmentAndTheListenOrderGuideShowsOnce() {
        HomeBusinessServiceProvider home = ServiceLoader.load(HomeBusinessServiceProvider.class).get();
        Fragment fragment = home.getHHHomeFragment();
        assertTrue(fragment instanceof HHHomeFragment);
        // Each call builds a new fragment.
        assertNotSame(fragment, home.getHHHomeFragment());

        home("{}");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the guide dialog time to be shown before the fragment manager is searched.
        idle();
        DialogFragment guide = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("DialogManager");
        assertTrue(texts(guide.getDialog().getWindow().getDecorView()).contains(app.getString(R.string.hh_home_guide_listen_order_title)));

        // The guide was already shown on the first activity, so the second shows none.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("DialogManager"));
    }

    @Test
    public void popupPagesShowOneAfterAnotherUntilALinkedClickOpensItAndClosesThemAll() throws Exception {
        String base = "http://127.0.0.1:" + server.getPort();
        // A small PNG so that the third popup's image can load.
        answers.put("/banner.png", png());
        for (String path : List.of("/show", "/click", "/close")) {
            answers.put(path, new MockResponse());
        }
        // p1 has an empty image URL and source, p2 has only a close track URL, and p3 has an
        // image, a link, a source and all three track URLs.
        home("{\"data\":{\"popup\":{\"data\":["
                + "{\"id\":\"p1\",\"image_url\":\"\",\"source\":\"\"},"
                + "{\"id\":\"p2\",\"close_track_url\":\"" + base + "/close\"},"
                + "{\"id\":\"p3\",\"image_url\":\"" + base + "/banner.png\",\"link\":\"" + base + "/page\","
                + "\"source\":\"Ad\",\"show_track_url\":\"" + base + "/show\",\"click_track_url\":\"" + base + "/click\"}]}}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> popup(activity) != null && popup(activity).getView() != null);
        View page = popup(activity).getView();
        // p1's empty image URL logs an error, yet p1 is still shown.
        assertTrue(tracked("event d_swan_popup", "action=error", "id=p1", "type=1"));
        assertTrue(tracked("event d_swan_popup", "action=show", "id=p1"));
        // p1's empty source hides the source label.
        assertEquals(View.GONE, page.findViewById(R.id.tv_popup_source).getVisibility());

        // Clicking p1, which has no link, moves on to the next popup and is tracked as a click.
        page.findViewById(R.id.image_view).performClick();
        View second = next(activity, page);
        assertTrue(tracked("event d_swan_popup", "action=click", "id=p1"));
        // Closing p2 tracks a close, sends its close URL and shows p3.
        second.findViewById(R.id.iv_close).performClick();
        View third = next(activity, second);
        assertTrue(tracked("event d_swan_popup", "action=close", "id=p2"));
        await(() -> requested("/close"));
        assertEquals("Ad", ((TextView) third.findViewById(R.id.tv_popup_source)).getText().toString());
        ImageView image = third.findViewById(R.id.image_view);
        await(() -> image.getDrawable() != null && requested("/show"));

        // p3 has a link, so the click opens it in WebActivity.
        image.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(base + "/page", opened.getStringExtra(WebActivity.EXTRA_URL));
        // The popup is still there 250 ms after the click; 100 ms later the whole container is
        // gone, so closing takes between 250 and 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertNotNull(popup(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(container(activity));
        await(() -> requested("/click"));
    }

    private void home(String json) {
        answers.put(HOME_PATH, new MockResponse().setBody(json));
    }

    private boolean requested(String path) {
        synchronized (paths) {
            return paths.contains(path);
        }
    }

    /** The page after the shown one, once the container shows it. */
    private static View next(MainActivity activity, View shown) {
        // Waits until the popup fragment shows a view that is neither null nor the given one.
        await(() -> popup(activity).getView() != shown && popup(activity).getView() != null);
        return popup(activity).getView();
    }

    private static Fragment container(MainActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The container is a child fragment of the home fragment, and each popup is a child of the
        // container, so the lookups go down two levels.
        return home.getChildFragmentManager().findFragmentByTag("PopupBannerContainer");
    }

    private static Fragment popup(MainActivity activity) {
        Fragment container = container(activity);
        return container == null ? null : container.getChildFragmentManager().findFragmentByTag("PopupFragment");
    }

    private static RecyclerView list(MainActivity activity) {
        // The home fragment's root view is the RecyclerView itself.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
    }

    private static boolean tracked(String... parts) {
        // True when a single Omega line contains every part, in any order.
        return ShadowLog.getLogsForTag("Omega").stream().anyMatch(item -> List.of(parts).stream().allMatch(item.msg::contains));
    }

    private static int spanColor(TextView view) {
        // The first colour span over the whole text is returned; the checks above expect exactly
        // the span the app added.
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ForegroundColorSpan.class);
        return spans[0].getForegroundColor();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A non-empty text view adds its text and empty ones add nothing, so the list holds the
        // written texts in tree order.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static TextView find(View view, String text) {
        return find(view, TextView.class, text);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When a text is given, the type must be a TextView, since the view is cast to compare its
        // text; the first match in depth-first order is returned.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static MockResponse png() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // ImageIO encodes a 4x2 RGB image as PNG so that the app's image loader gets real image
        // bytes.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", bytes);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes.toByteArray()));
    }

    private static void idle() {
        // Advances the main looper by 20 ms, running the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void await(BooleanSupplier condition) {
        // Up to 300 rounds of 20 ms looper time plus 10 ms real sleep, about 3 s, so that work
        // from the server's threads can arrive; a condition still false fails the assertTrue.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
