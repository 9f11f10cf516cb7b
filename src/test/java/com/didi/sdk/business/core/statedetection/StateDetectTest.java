/*
 * Runs StateDetectViewModel against a MockWebServer whose URL is written to app_dev.txt in the
 * app's files directory, so the app's requests reach it. The dispatcher counts stateDetect calls
 * and answers them with detectAnswer, and records the body of updateDriverFeature. Every other
 * request gets a one-order list. The tests start detections, hand in push JSON directly and
 * advance the main looper's clock for the timeout. They also inflate the card bindings and bind
 * the cyborg-order item.
 */
package com.didi.sdk.business.core.statedetection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.model.BroadOrderMarkInfo;
import com.didi.sdk.business.core.statedetection.cards.DiscountPriceHeaderBinding;
import com.didi.sdk.business.core.statedetection.cards.OrderSelectorCardInfoItemBinding;
import com.didi.sdk.business.core.statedetection.cards.RealtimeDestMessageBinding;
import com.didi.sdk.business.core.statedetection.data.CommonDataBean;
import com.didi.sdk.business.core.statedetection.data.StatusResult;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonItemCyborgOrderViewHolder;
import com.didi.sdk.business.core.statedetection.viewmodel.StateDetectViewModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The driver's state detection against the backend on this machine, with its result by push. */
@RunWith(RobolectricTestRunner.class)
public class StateDetectTest {

    /**
     * Push payload whose strongInfo and weakInfo are JSON arrays encoded as strings inside the
     * object, hence the inner escaped quotes. The tests read back the title "Offline" and the
     * feature key "far".
     */
    private static final String PUSH = "{\"title\": \"t\", \"strongInfo\": \"[{\\\"title\\\": \\\"Offline\\\"}]\", "
            + "\"weakInfo\": \"[{\\\"features\\\": [{\\\"key\\\": \\\"far\\\"}]}]\"}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Counts stateDetect requests; the server thread increments it while the test thread polls it.
     */
    private final AtomicInteger detects = new AtomicInteger();
    /**
     * Body for stateDetect replies, changed by the test to errno 5 while the server thread reads
     * it, hence volatile.
     */
    private volatile String detectAnswer = "{\"errno\": 0}";
    /**
     * Body of the last updateDriverFeature request, written on the server thread and polled
     * through await.
     */
    private volatile String features;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/stateDetect")) {
                    detects.incrementAndGet();
                    return new MockResponse().setBody(detectAnswer);
                }
                if (request.getPath().endsWith("/updateDriverFeature")) {
                    features = request.getBody().readUtf8();
                }
                return new MockResponse().setBody("{\"orderList\": [{\"markImageUrl\": \"m\"}]}");
            }
        });
        server.start();
        // Written after start so that server.url carries the real bound port.
        Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_dev.txt").toPath(), server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each round
     * so results posted from network threads get delivered. It returns the value, or null if none
     * appeared.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return value.get();
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aDetectionIsAnsweredByItsPushOrTimesOutAfter20SecondsOrFails() throws Exception {
        StateDetectViewModel answered = new StateDetectViewModel();
        answered.startDetect();
        // The push is handled without any looper idle, and its strong info is readable right away.
        answered.handlePush(PUSH);
        assertEquals("Offline", answered.getStateDetectData().getValue().getStrongInfo().get(0).getTitle());
        StateDetectViewModel silent = new StateDetectViewModel();
        silent.startDetect();
        // Waiting for the second stateDetect request ensures the silent model's call reached the
        // server before the clock is advanced.
        await(() -> detects.get() == 2 ? detects : null);
        // A payload that isn't JSON must not count as an answer, so the timeout still fires.
        silent.handlePush("not json");
        // After 19 s nothing is set; the 20th second brings Timeout, while the model that got its
        // push gets no Timeout.
        idleFor(19);
        assertNull(silent.getStateDetectCommonData().getValue());
        idleFor(1);
        assertEquals(CommonDataBean.Timeout.INSTANCE, silent.getStateDetectCommonData().getValue());
        assertNull(answered.getStateDetectCommonData().getValue());
        // With errno 5 from stateDetect, the next detection ends in Error well within await's 5 s,
        // far short of the 20 s timeout.
        detectAnswer = "{\"errno\": 5}";
        StateDetectViewModel failed = new StateDetectViewModel();
        failed.startDetect();
        assertEquals(CommonDataBean.Error.INSTANCE, await(failed.getStateDetectCommonData()::getValue));
    }

    @Test
    public void theTwoRecommendationsComeTogetherAndSuccessWaitsForTheDetection() throws Exception {
        StateDetectViewModel model = new StateDetectViewModel();
        // The first request yields the status parsed from the default order list, but no Success
        // while no detection push has arrived.
        model.requestCyborgOrderAndHotMapRecommend(true);
        StatusResult status = await(model.getStateDetectStatus()::getValue);
        assertEquals("m", status.getOrderList().get(0).getMarkImageUrl());
        assertNull(model.getStateDetectCommonData().getValue());
        model.handlePush(PUSH);
        // After the push, a second request is enough to report Success, read without any waiting.
        model.requestCyborgOrderAndHotMapRecommend(false);
        assertEquals(CommonDataBean.Success.INSTANCE, model.getStateDetectCommonData().getValue());

        // The features parsed from the push's weakInfo are sent form-encoded as a JSON array, so
        // [{"key":"far"}] arrives percent-encoded. The callbacks are empty because only the
        // request body is checked.
        model.requestUpdateDriverFeature(model.getStateDetectData().getValue().getWeakInfo().get(0).getFeatures(),
                new NetRequestCallback<BaseNetResponse>() {
                    public void onReceiveResponse(String id, BaseNetResponse response) { }
                    public void onReceiveError(String id, BaseNetResponse response) { }
                });
        assertEquals("features=%5B%7B%22key%22%3A%22far%22%7D%5D", await(() -> features));
    }

    @Test
    public void theCardsBindTheirViewsAndTheCyborgOrderShowsItsMarkAndItsGuideUnderTheAnchor() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each card binding must expose its named view after inflation.
        assertNotNull(DiscountPriceHeaderBinding.inflate(home.getLayoutInflater()).priceTag);
        assertNotNull(OrderSelectorCardInfoItemBinding.inflate(home.getLayoutInflater()).valueView);
        assertNotNull(RealtimeDestMessageBinding.inflate(home.getLayoutInflater()).settingButton);
        FrameLayout list = new FrameLayout(home);
        // The list becomes the activity's content so the holder's views sit in the activity window
        // the popup is shown from.
        home.setContentView(list);
        CommonItemCyborgOrderViewHolder item = new CommonItemCyborgOrderViewHolder(list);
        list.addView(item.getHolder().getItemView());
        item.bind(new BroadOrderMarkInfo("https://marks.example/m.png", "Sent by the system"));
        shadowOf(getMainLooper()).idle();
        // Glide keeps its target on the view under this tag id, so a non-null tag shows a load was
        // started for the mark image.
        assertNotNull(item.getHolder().getMarkImageView().getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        item.getHolder().getAnchorView().performClick();
        // Clicking the anchor is expected to open a PopupWindow whose content's second child
        // carries the mark's text.
        ViewGroup guide = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Sent by the system", ((TextView) guide.getChildAt(1)).getText().toString());
    }
}
