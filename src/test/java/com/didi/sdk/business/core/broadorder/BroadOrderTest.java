/*
 * Robolectric tests of the broad order cache as the app's start sets it up. An order dispatched
 * while the app is in the background is shown to subscribers one second after the main page
 * returns. If it has expired under the remote toggles, it is closed instead. If it matches a stale
 * serving order, that order is cancelled and the broad order is closed on the next position
 * report. Each test backgrounds the main activity, registers a card on the default EventBus and
 * compares the card's list of seen events. The card is unregistered after each test.
 */
package com.didi.sdk.business.core.broadorder;

import static android.os.Looper.getMainLooper;
import static com.peltelin.driver.app.third.apollo.ApolloInitHelperTest.storeToggles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didichuxing.location.LocationEngine;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Broad orders as the app's start sets them up: the cache shown again when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {

    /** The order card. */
    public static class Card {
        /**
         * Orders are recorded by id, and strive results as "closed" plus the order id, so one list
         * shows both kinds in order.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onOrder(BroadOrder order) {
            seen.add(order.getOrderId());
        }

        @Subscribe
        public void onResult(BroadOrderStriveResult result) {
            seen.add("closed " + result.getOrderId());
        }
    }

    private final Card card = new Card();
    /**
     * Taken once when the test instance is built; ages such as "now - 61_000" are measured from
     * it.
     */
    private final long now = System.currentTimeMillis();
    private ActivityController<MainActivity> home;

    @Before
    public void leaveTheApp() {
        // The activity is started and then backgrounded, so orders dispatched afterwards meet an
        // app that is away.
        home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        // Pending main-looper work runs for a second before the card registers, so the card sees
        // only this test's events.
        idleFor(1000);
        EventBus.getDefault().register(card);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(card);
    }

    private static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Dispatches while backgrounded, clears whatever the card saw then, brings the app back for
     * one second, then backgrounds it again. The result is only what the return produced.
     */
    private List<String> comeBackWith(String orderId, long receivedMs) {
        BroadOrderManager.getInstance().dispatchOrder(new BroadOrder(orderId, receivedMs));
        card.seen.clear();
        home.restart().resume();
        idleFor(1000);
        home.pause().stop();
        return card.seen;
    }

    private static void toggles(int expirySeconds, int clearWhenExpired, int checkOnReport) throws Exception {
        // Writes all three remote parameters in one stored config; refresh makes ApolloManager
        // read it.
        storeToggles("{\"kfdriver_broadorder_cache\": {\"params\": {\"cache_expire_time_second\": " + expirySeconds + "}}, "
                + "\"kfdriver_broadorder_cache_fix\": {\"params\": {\"allow_clear_when_memory_expired\": " + clearWhenExpired
                + ", \"allow_check_when_location_report\": " + checkOnReport + "}}}");
        ApolloManager.getInstance().refresh();
    }

    @Test
    public void theCachedOrderIsShownAgainOneSecondAfterTheAppComesBackButNotOverAFinishingPage() {
        BroadOrderManager.getInstance().dispatchOrder(new BroadOrder("o1"));
        card.seen.clear();
        home.restart().resume();
        // Nothing has appeared after 900 ms, and the order shows by the full second.
        idleFor(900);
        assertEquals(List.of(), card.seen);
        idleFor(100);
        assertEquals(List.of("o1"), card.seen);
        home.pause().stop();
        card.seen.clear();
        // Returning onto LauncherActivity instead of the main page shows nothing, even after a
        // full second.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        idleFor(1000);
        assertEquals(List.of(), card.seen);
    }

    @Test
    public void anExpiredOrderIsClosedOnlyWhileTheSwitchIsExactly1AndTheExpiryIsTheTogglesOrAnHour() throws Exception {
        toggles(60, 1, 0);
        // The expiry is 60 s and the order is 61 s old; with the switch at 1 it is closed instead
        // of shown.
        assertEquals(List.of("closed o2"), comeBackWith("o2", now - 61_000));
        toggles(60, 2, 0);
        // With the switch at 2 the same age is ignored and the order is shown, so only the value 1
        // enables closing.
        assertEquals(List.of("o3"), comeBackWith("o3", now - 61_000));
        storeToggles("{}");
        ApolloManager.getInstance().refresh();
        // With no toggles stored, the expiry falls back to 3600 s, that is 3,600,000 ms.
        assertEquals(3600_000, com.didi.sdk.business.core.broadorder.util.BroadCacheApollo.getCacheExpireTimeMs());
    }

    @Test
    public void aStaleServingOrderIsCancelledAndItsBroadOrderClosedOnTheNextPositionReport() throws Exception {
        // The expiry is long enough that age plays no part, clearing is off and the check on
        // position report is on.
        toggles(3600, 0, 1);
        ServingService.getInstance().getOrderCache().setCurrentOrder(new ServingService.Order("o6"));
        // An order matching the current serving order is not shown when the app returns.
        assertEquals(List.of(), comeBackWith("o6", now));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent cancel = broadcasts.get(broadcasts.size() - 1);
        assertEquals("action_order_canceled_by_driver", cancel.getAction());
        assertEquals("o6", cancel.getStringExtra("params_oid"));
        // Instead a cancel broadcast carrying the order id is sent, and the serving cache is
        // cleared.
        assertNull(ServingService.getInstance().getOrderCache().getCurrentOrder());

        LocationEngine.getInstance().setLocation(30.25, 120.5);
        // Going online with a known location starts position reports.
        OnlineStateBusinessService.getInstance().setOnline(true, true, null);
        // The 5 seconds let a report run.
        idleFor(5000);
        OnlineStateBusinessService.getInstance().setOnline(false, true, null);
        // The report closes the cached o6.
        assertEquals(List.of("closed o6"), card.seen);
    }
}
