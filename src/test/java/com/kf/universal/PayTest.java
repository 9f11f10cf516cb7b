/*
 * Runs the pay flow end to end. PayService.performPay starts UniversalPayActivity, which fetches
 * the bill from a MockWebServer and fetches it again after a coupon is picked on the hybrid
 * WebActivity. It then pays through UnionPay via UnionPayTransparentActivity and reports the
 * result to the PayCallback. setUp points the app at the mock server by writing its address into
 * the dev config file, and it saves the driver token that every request form must carry. A reply
 * is queued before each action that sends a request, waitFor polls until that reply has reached
 * the UI, and Omega events are checked through Robolectric's log.
 */
package com.kf.universal;

import static com.didi.nav.driving.glidewrapper.GlideWrapperTest.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.didi.onehybrid.jsbridge.FusionBridge;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.core.home.util.HomeConstants;
import com.didi.sdk.foundation.hybrid.view.WebActivity;
import com.kf.universal.base.http.callback.HttpCallback;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.UniversalPayActivity;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity;
import androidx.fragment.app.FragmentActivity;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The pay service and cashier as the app's start sets them up, against a MockWebServer pay server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The bill reply: the fee text, the coupon page URL, the order id and the bid, which the
     * cashier shows and reports.
     */
    private static final String BILL = "{\"errno\":0,\"data\":{\"fee_text\":\"12.5\",\"coupon_url\":\"https://h5.example/c\",\"oid\":\"o1\",\"bid\":260}}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test instance gets its own server, which setUp binds and tearDown shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Collects the pay callback results in order, so a test can check for exactly one success or
     * one failure.
     */
    private final List<String> outcome = new ArrayList<>();
    private final PayService.PayCallback callback = new PayService.PayCallback() {
        public void onSuccess() { outcome.add("success"); }
        public void onFailure() { outcome.add("failure"); }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the server take a free port on loopback, and the dev config file then
        // directs the app's requests to that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Files.writeString(new File(app.getFilesDir(), HomeConstants.devConfigFile).toPath(), "http://127.0.0.1:" + server.getPort() + "\n");
        // commit writes synchronously, so the token is present before the first request is built.
        app.getSharedPreferences("driver_info", 0).edit().putString("token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private UniversalPayActivity openCashier(String bill) {
        // performPay starts the cashier from the current page, so a page is started first; the
        // failure test shows that with no page nothing is started.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // The bill is queued before performPay, so the cashier's first request receives it.
        server.enqueue(new MockResponse().setBody(bill));
        PayService.getInstance().performPay("t1", 3, "ch", callback);
        // The cashier is started by an intent from the app, and building it from that intent runs
        // its create, which sends the bill request.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(UniversalPayActivity.class, intent).setup().get();
    }

    /**
     * Matches an Omega log line for the event that also contains part, and an empty part matches
     * any line of that event.
     */
    private boolean omega(String event, String part) {
        return ShadowLog.getLogsForTag("Omega").stream().anyMatch(l -> l.msg.startsWith("event " + event) && l.msg.contains(part));
    }

    @Test
    public void theCashierTakesTheCouponOfThePayPageAndPaysWithUnionPay() throws Exception {
        UniversalPayActivity cashier = openCashier(BILL);
        TextView fee = cashier.findViewById(R.id.universal_pay_fee);
        // Blocks until the server's reply is shown in the fee view, since the reply arrives off
        // the main thread.
        waitFor(() -> "12.5".contentEquals(fee.getText()));
        String form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // Every request form carries the saved token, these fixed ids, and the trade id t1 and
        // source 3 passed to performPay.
        for (String param : new String[]{"token=tk", "source_type=2", "channel_id=101-hh-001", "app_id=10001", "out_trade_id=t1", "source=3", "access_key_id=1", "out_token=tk"}) {
            assertTrue(form, form.contains(param));
        }
        assertTrue(omega("kf_pay_bill_sw", "order_id=o1"));

        // Tapping the coupon row opens the coupon page for a result, and clearing the started
        // activities keeps later checks from seeing that page again.
        cashier.findViewById(R.id.universal_pay_coupon).performClick();
        ShadowActivity.IntentForResult page = shadowOf(cashier).getNextStartedActivityForResult();
        shadowOf(cashier).clearNextStartedActivities();
        assertEquals("https://h5.example/c", page.intent.getStringExtra(WebActivity.EXTRA_URL));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page.intent).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        // The WebView is the second child of the page's first content child, and it holds the
        // FusionBridge interface.
        WebView view = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        // The 9.5 bill is queued for the new request the cashier sends once it gets the chosen
        // coupon back.
        server.enqueue(new MockResponse().setBody(BILL.replace("12.5", "9.5")));
        ((FusionBridge) shadowOf(view).getJavascriptInterface(FusionBridge.NAME))
                .invoke("{\"module\":\"PayHybridModule\",\"method\":\"selectedCoupon\",\"args\":{\"coupon_id\":\"c9\",\"select_best_combination\":1}}");
        // Idling runs the work posted by the bridge call, so the page sets its result and
        // finishes.
        shadowOf(getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // The page's result is handed to the cashier by hand, and the cashier then fetches the
        // bill again with the chosen coupon.
        shadowOf(cashier).receiveResult(page.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        waitFor(() -> "9.5".contentEquals(fee.getText()));
        form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // The new request carries the coupon id and the best-combination flag from the bridge
        // args.
        assertTrue(form, form.contains("coupon_id=c9") && form.contains("select_best_combination=1"));

        // setPayResult fixes what UPPayAssistEx answers for the next payment.
        UPPayAssistEx.setPayResult("success");
        // The prepay reply carries tn as the UnionPay order info.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"unionPayParams\":{\"orderInfo\":\"tn\"}}}"));
        cashier.findViewById(R.id.universal_pay_button).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The pay request in this flow carries pay_channel=209.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("pay_channel=209"));
        Intent union = shadowOf(cashier).getNextStartedActivity();
        // The order info reaches the transparent activity as the orderInfo extra.
        assertEquals("tn", union.getStringExtra("orderInfo"));
        // Running that activity and idling delivers the UnionPay answer, which yields one success
        // and closes the cashier.
        Robolectric.buildActivity(UnionPayTransparentActivity.class, union).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("success"), outcome);
        assertTrue(cashier.isFinishing());
        assertTrue(omega("pay_channel", "channel=ch"));
        assertTrue(omega("kf_pay_payIt_success_sw", "business_id=260"));
    }

    @Test
    public void withoutAPageOrOnAServerErrorThePaymentFails() throws Exception {
        // With no current activity, performPay fails at once and starts no cashier.
        ContextProviderService.getInstance().setCurrentActivity(null);
        PayService.getInstance().performPay("t1", 3, "ch", callback);
        assertEquals(List.of("failure"), outcome);
        assertNull(shadowOf(app).getNextStartedActivity());

        outcome.clear();
        // A reply with errno 5 makes the cashier toast the errmsg, report failure and close, and
        // no pay_channel event is logged.
        UniversalPayActivity cashier = openCashier("{\"errno\":5,\"errmsg\":\"busy\"}");
        waitFor(() -> !outcome.isEmpty());
        assertEquals(List.of("failure"), outcome);
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertTrue(cashier.isFinishing());
        assertFalse(omega("pay_channel", ""));
    }

    @Test
    public void unionPayAnswersBecomeTheMethodsCallback() {
        Activity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each case holds the pay result, the order info and the expected callback. A null result
        // gives failure 1, fail gives failure 5, and an empty order info gives failure 5 even when
        // the result is success.
        String[][] cases = {{"success", "tn", "success"}, {null, "tn", "failure 1"}, {"fail", "tn", "failure 5"}, {"success", "", "failure 5"}};
        for (String[] c : cases) {
            // A new method and callback each round keep the answers apart, and outcome.remove(0)
            // consumes exactly that round's answer.
            UnionPayMethod<PrepayInfo> method = new UnionPayMethod<>(page);
            method.setCallBack(new PayMethod.PayCallBack() {
                public void onSuccess() { outcome.add("success"); }
                public void onFailure(int code, String msg) { outcome.add("failure " + code); }
            });
            UPPayAssistEx.setPayResult(c[0]);
            method.doPay(JsonUtil.objectFromJson("{\"unionPayParams\":{\"orderInfo\":\"" + c[1] + "\"}}", PrepayInfo.class));
            // doPay starts the transparent activity from the page, and running it delivers the
            // answer to the method's callback.
            Robolectric.buildActivity(UnionPayTransparentActivity.class, shadowOf(page).getNextStartedActivity()).setup();
            shadowOf(getMainLooper()).idle();
            assertEquals(c[2], outcome.remove(0));
        }
    }

    static class Bean {
        String name;
    }

    @Test
    public void payServerRepliesBecomeTheModelOrAnError() {
        List<Object> got = new ArrayList<>();
        // HttpCallback turns a BaseResponse into a Bean for onSuccess or into an Error for onFail.
        HttpCallback<Bean> reply = new HttpCallback<>(app, Bean.class, new PayServiceCallback<Bean>() {
            public void onSuccess(Bean response) { got.add(response.name); }
            public void onFail(Error error) { got.add(error.code + " " + error.msg); }
        });
        // The bodies use lenient JSON with unquoted names, and a data array that cannot become a
        // Bean is reported as a network failure.
        for (String body : new String[]{"{errno:0,data:{name:a}}", "{errno:7,errmsg:no}", "{errno:0,data:[1]}"}) {
            reply.onSuccess(JsonUtil.objectFromJson(body, BaseResponse.class));
        }
        reply.onFailure(new IOException("down"));
        // Both the array data and the IOException give code -1 with the universal_net_failed text.
        String failed = "-1 " + app.getString(R.string.universal_net_failed);
        assertEquals(List.of("a", "7 no", failed, failed), got);
    }
}
