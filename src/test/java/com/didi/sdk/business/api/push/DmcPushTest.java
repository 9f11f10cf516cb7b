/*
 * Robolectric tests of DMC pushes from the push transport to listeners registered with the push
 * manager, and of how a DmcMessage is built from a protobuf request or from JSON. The transport
 * delivers a type and the bytes of a UnifyReq; the manager decodes the body into the listener's
 * own type on the main looper. It then passes the message only to listeners whose target types
 * include the delivered one. The static dmcPush helper is also used by CoreModulesStartTest.
 */
package com.didi.sdk.business.api.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import com.didi.sdk.business.api.dmc.message.DmcMessage;
import com.didi.sdk.business.api.hundredeightfyofl.DmcDiPushListener;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.push.PushTransport;
import com.google.gson.JsonParseException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** DMC pushes handed in through the push transport, as the app's start links it. */
@RunWith(RobolectricTestRunner.class)
public class DmcPushTest {

    /**
     * Gson fills these fields by name from the message body, so a field missing from the JSON
     * stays at its default.
     */
    public static class Body {
        String name;
        int count;
    }

    static class BodyListener implements DmcDiPushListener<Body> {
        final List<DmcMsg<Body>> received = new ArrayList<>();

        @Override
        public int[] getTargetMsgTypes() {
            // Only deliveries of type 7 or 8 reach this listener.
            return new int[]{7, 8};
        }

        @Override
        public void onReceived(DmcMsg<Body> dmcMsg) {
            received.add(dmcMsg);
        }
    }

    public static byte[] dmcPush(String body) {
        return req(body).toByteArray();
    }

    private static UnifyReq req(String body) {
        // Every request says msg_type "7", yet the type given to deliver decides routing, as the
        // first test receives type 8.
        return new UnifyReq.Builder().id(5).msg_id("m1").msg_type("7").expire_time(60).msg_body(body).build();
    }

    @Test
    public void aPushReachesTheListenersOfItsTypeOnlyAndABadBodyNone() {
        BodyListener listener = new BodyListener();
        DmcDiPushManager.getInstance().register(listener);
        try {
            // Type 8 with a well-formed body is the only delivery that should arrive.
            PushTransport.getInstance().deliver(8, dmcPush("{\"name\": \"a\", \"count\": 2}"));
            // No listener registered here takes type 9, so this body is never handed on.
            PushTransport.getInstance().deliver(9, dmcPush("{\"name\": \"b\"}"));
            // An array body cannot become a Body, so this type 7 push is dropped without reaching
            // the listener or failing the call.
            PushTransport.getInstance().deliver(7, dmcPush("[1, 2]"));
            // Delivery to listeners is posted to the main looper, so it runs only on this drain.
            shadowOf(getMainLooper()).idle();
        } finally {
            // The manager is a singleton, so the listener is removed even if an assertion fails,
            // keeping it out of later tests.
            DmcDiPushManager.getInstance().unregister(listener);
        }
        assertEquals(1, listener.received.size());
        assertEquals(8, listener.received.get(0).msgType);
        assertEquals("a", listener.received.get(0).data.name);
        assertEquals(2, listener.received.get(0).data.count);
    }

    @Test
    public void aDmcMessageTakesItsHeaderFromTheRequestOrDefaultsAndItsBodyAsTheHandlersType() throws Exception {
        BodyListener handler = new BodyListener();
        // Built from a request, the message copies id, msg_id, msg_type and expire_time, and
        // parses msg_body into the listener's type.
        DmcMessage<Body> message = new DmcMessage<>(req("{\"name\": \"a\"}"), handler);
        assertEquals("m1", message.msgId);
        assertEquals("7", message.msgType);
        assertEquals(60, (int) message.expireTime);
        assertEquals("a", message.msgBody.name);

        // Built from JSON, the whole object is the body and the header fields take their defaults.
        DmcMessage<Body> fromJson = new DmcMessage<>(new JSONObject("{\"name\": \"j\", \"count\": 3}"), handler);
        assertEquals(UnifyReq.DEFAULT_ID, fromJson.id);
        assertEquals("", fromJson.msgId);
        assertEquals(3, fromJson.msgBody.count);

        // Unlike the push path, a body that is a bare JSON string throws from the constructor.
        assertThrows(JsonParseException.class, () -> new DmcMessage<>(req("\"text\""), handler));
    }
}
