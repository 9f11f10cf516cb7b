/*
 * Checks the tracking events that AssistantOmega sends for the voice assistant, read back from log
 * lines under the "Omega" tag. reportListenExit turns each close source into a method value and
 * adds the position, the keywords set on Factory and a business id. reportAction adds chat_purpose
 * only for a chat broadcast result.
 */
package com.didi.map.sdk.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.sdk.assistant.action.JsonHelper;
import com.didi.map.sdk.assistant.business.AssistantOmega;
import com.didi.map.sdk.assistant.business.Factory;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The voice assistant's events, as the tracking SDK gets them. */
@RunWith(RobolectricTestRunner.class)
public class AssistantOmegaTest {

    /**
     * The " {" suffix keeps out events whose ids merely begin with the asked id.
     */
    private static List<String> sent(String eventId) {
        return ShadowLog.getLogsForTag("Omega").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("event " + eventId + " {")).collect(Collectors.toList());
    }

    @Test
    public void listenExitMapsEachCloseSourceToItsMethod() {
        RpcPoiBaseInfo position = new RpcPoiBaseInfo();
        position.lat = 39.9;
        position.lng = 116.4;
        Factory.getInstance().setKeywords("小滴小滴");
        // Sources are sent in the order 1, 2, 4, 3, so the expected methods below follow that
        // order rather than numeric order.
        for (int source : new int[]{1, 2, 4, 3}) {
            AssistantOmega.reportListenExit(position, "navi", "u1", "s1", source);
        }
        List<String> events = sent("pub_navi_hmi_didi_assistant_listen_ex");
        assertEquals(4, events.size());
        String[] methods = {"v", "c", "f", "a"};
        for (int i = 0; i < 4; i++) {
            assertTrue(events.get(i).contains("method=" + methods[i]));
            // The location is written longitude first: lng 116.4, then lat 39.9. Every event also
            // carries the Factory keywords and g_BizId=driving.
            assertTrue(events.get(i).contains("location=116.4,39.9") && events.get(i).contains("text=小滴小滴")
                    && events.get(i).contains("g_BizId=driving"));
        }
    }

    @Test
    public void actionReportAddsTheChatPurposeOfAChatOnly() {
        ActionResult chat = JsonHelper.fromJson("{\"action\":\"chat_broadcast\",\"chatPurpose\":\"greet\"}", ActionResult.class);
        AssistantOmega.reportAction(chat, "u1", "s1", "chat_broadcast", "ok");
        AssistantOmega.reportAction(JsonHelper.fromJson("{\"action\":\"navi\"}", ActionResult.class), "u1", "s1", "navi", "ok");
        List<String> events = sent("pub_navi_hmi_didi_assistant_action_bt");
        // No argument carries 10001, so the product field is filled in by reportAction itself.
        assertTrue(events.get(0).contains("chat_purpose=greet") && events.get(0).contains("product=10001"));
        // The navi result parsed from JSON has no chatPurpose. The key is left out entirely rather
        // than sent with an empty value.
        assertFalse(events.get(1).contains("chat_purpose"));
    }
}
