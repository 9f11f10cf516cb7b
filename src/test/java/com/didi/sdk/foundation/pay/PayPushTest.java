/*
 * Feeds pay pushes into the push transport and checks what the pay listeners hear and which
 * broadcasts the app sends. Five protobuf pushes go in, plus two bytes that do not parse. p1 is in
 * the order store, and its duplicate is dropped; p2 is not in the store and is passed on both
 * times. The push with an empty order id and the unparsable bytes reach no one. The broadcasts
 * follow the same three deliveries and carry the push bytes unchanged.
 */
package com.didi.sdk.foundation.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.business.core.home.util.HomeConstants;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener;
import com.didichuxing.push.PushTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Order-paid pushes handed in through the push transport, as the app's start links it. */
@RunWith(RobolectricTestRunner.class)
public class PayPushTest {

    /**
     * Encodes a pay request that carries only the order id.
     */
    private static byte[] push(String oid) {
        return new DriverMsgPayReq.Builder().oid(oid).build().toByteArray();
    }

    @Test
    public void aPaidOrderIsToldOnceToEveryListenerAndToThePages() {
        List<String> heard = new ArrayList<>();
        PayService.PayListener listener = (oid, success, msg) -> heard.add(oid + " " + success + " " + msg);
        PayService.getInstance().addListener(listener);
        // Only p1 is in the order store, which is the difference between the two ids in the counts
        // below.
        OrderServingService.getInstance().getOrderStore().putOrder("p1", new Object());
        for (String oid : new String[]{"p1", "p1", "", "p2", "p2"}) {
            PushTransport.getInstance().deliver(PayDiPushListener.MSG_TYPE_PAY, push(oid));
        }
        // Two bytes that are not a valid message produce neither a listener call nor a broadcast.
        PushTransport.getInstance().deliver(PayDiPushListener.MSG_TYPE_PAY, new byte[]{1, 2});
        // Runs posted main-thread work before the listener calls and broadcasts are checked.
        shadowOf(getMainLooper()).idle();
        // Cleanup comes before the asserts, so the shared services keep neither the listener nor
        // p1 afterwards.
        PayService.getInstance().removeListener(listener);
        OrderServingService.getInstance().getOrderStore().removeOrder("p1");
        assertEquals(List.of("p1 true 已支付", "p2 true 已支付", "p2 true 已支付"), heard);
        List<Intent> pages = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(3, pages.size());
        assertEquals(HomeConstants.msgPay, pages.get(0).getAction());
        // The first broadcast carries the p1 push bytes exactly as delivered.
        assertArrayEquals(push("p1"), pages.get(0).getByteArrayExtra(HomeConstants.msgExtraProtobufBytes));
    }
}
