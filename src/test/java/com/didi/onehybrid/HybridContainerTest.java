/*
 * Tests the hybrid web container under Robolectric. A page call enters through FusionBridge.invoke
 * as JSON naming module, method, args and callbackId. The named registered module's method runs,
 * and its callback value returns to the page as evaluated JavaScript. The other tests check three
 * things: that FusionBaseWebView wraps platform requests and console messages for the app's own
 * clients, that a business agent defers to an AppRuntimeInfoDelegate, and that FusionLog lines
 * reach the app log.
 */
package com.didi.onehybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.android.wrapper.WebResourceRequestImpl;
import com.didi.onehybrid.api.core.IWebChromeClient;
import com.didi.onehybrid.api.core.IWebView;
import com.didi.onehybrid.api.core.IWebViewClient;
import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate;
import com.didi.onehybrid.api.wrapper.IConsoleMessage;
import com.didi.onehybrid.api.wrapper.IWebResourceRequest;
import com.didi.onehybrid.business.defaultimpl.CompatibleBusinessAgent;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.FusionBridge;
import com.didi.onehybrid.jsbridge.hundredeightikjkvmh;
import com.didi.onehybrid.jsbridge.hundredeightjgeehgzh;
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog;
import com.didi.sdk.foundation.hybrid.view.WebActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HybridContainerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Answers its callback with the reason from args and then finishes the container's activity,
     * so the bridge test can observe both effects.
     */
    public static class CloseModule extends BaseHybridModule {
        public CloseModule(HybridableContainer container) {
            super(container);
        }

        @hundredeightjgeehgzh(hundredeightslvmrghc = "close")
        public void close(JSONObject args, hundredeightikjkvmh callback) {
            callback.onCallBack(args.optString("reason"));
            mHybridContainer.getActivity().finish();
        }
    }

    @Test
    public void aPageCallsARegisteredModuleThroughTheBridge() {
        // Registers the module under the same name that the bridge message puts in its module
        // field.
        FusionEngine.registerModule("CloseModule", CloseModule.class);
        ActivityController<WebActivity> page = WebPageTest.open("https://h5.example/page");
        WebView view = WebPageTest.webViewOf(page.get());
        // Reaches the bridge the way page script does, as the JavaScript interface registered
        // under FusionBridge.NAME.
        FusionBridge bridge = (FusionBridge) shadowOf(view).getJavascriptInterface(FusionBridge.NAME);

        bridge.invoke("{\"module\": \"CloseModule\", \"method\": \"close\", \"args\": {\"reason\": \"ok\"}, \"callbackId\": \"7\"}");
        // Idling runs the module call and the callback's JavaScript before the checks.
        WebPageTest.idle();
        assertTrue(page.get().isFinishing());
        // The message's callbackId, 7, comes back as the first argument, and the callback value
        // comes back inside an array. The window.onFusionCallback guard skips the call when the
        // page defines no handler.
        assertEquals("window.onFusionCallback && window.onFusionCallback(\"7\", [\"ok\"])",
                shadowOf(view).getLastEvaluatedJavascript());

        // A module that was never registered is answered with errno 400 through the same callback
        // path.
        bridge.invoke("{\"module\": \"Nope\", \"method\": \"close\", \"callbackId\": \"8\"}");
        WebPageTest.idle();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"errno\":\"400\""));
        // A call to FKInternalModule is answered with errno 401 instead, so the page can tell it
        // apart from an unknown module.
        bridge.invoke("{\"module\": \"FKInternalModule\", \"method\": \"close\", \"callbackId\": \"9\"}");
        WebPageTest.idle();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"errno\":\"401\""));
    }

    @Test
    public void platformCallbacksReachTheClientsAsWrappersWithTheQuery() {
        FusionBaseWebView view = new FusionBaseWebView(app);
        // One-element arrays let the anonymous clients hand back what they received.
        IWebResourceRequest[] request = new IWebResourceRequest[1];
        IConsoleMessage[] message = new IConsoleMessage[1];
        view.setWebViewClient(new IWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(IWebView v, IWebResourceRequest r) {
                request[0] = r;
                return true;
            }
        });
        view.setWebChromeClient(new IWebChromeClient() {
            @Override
            public boolean onConsoleMessage(IConsoleMessage m) {
                message[0] = m;
                return true;
            }
        });
        // Fetches the platform client that the view installed and calls it directly, as WebView
        // itself would.
        WebViewClient client = shadowOf(view).getWebViewClient();

        // The query is parsed and decoded: x%20y becomes "x y", and the #top fragment is not part
        // of it.
        assertTrue(client.shouldOverrideUrlLoading(view, ResourceCacheTest.request("GET", "https://h5.example/p?a=1&b=x%20y#top")));
        assertTrue(request[0] instanceof WebResourceRequestImpl);
        assertEquals(Map.of("a", "1", "b", "x y"), request[0].getRequestQuery());
        client.shouldOverrideUrlLoading(view, ResourceCacheTest.request("GET", "https://h5.example/p"));
        // A URL without a query gives null, not an empty map.
        assertNull(request[0].getRequestQuery());

        // The platform's WARNING level arrives at the client as the wrapper's own WARNING.
        shadowOf(view).getWebChromeClient().onConsoleMessage(new ConsoleMessage("m", "a.js", 3, ConsoleMessage.MessageLevel.WARNING));
        assertEquals(IConsoleMessage.MessageLevel.WARNING, message[0].messageLevel());
    }

    @Test
    public void theBusinessAgentAnswersFromTheAppRuntimeDelegate() {
        // The default agent has an empty white host list and refuses the URL.
        BusinessAgent agent = FusionEngine.getBusinessAgent();
        assertTrue(agent.getWhiteHost().isEmpty());
        assertFalse(agent.isWhiteUrl(app, "https://h5.example/p"));
        assertEquals("-1", agent.getUserPhone());

        AppRuntimeInfoDelegate delegate = new AppRuntimeInfoDelegate() {
            @Override
            public boolean isWhiteUrl(Context context, String url) {
                return url.startsWith("https://h5.example/");
            }
        };
        BusinessAgent custom = new CompatibleBusinessAgent(new FusionSettingEngine(delegate), app);
        assertTrue(custom.isWhiteUrl(app, "https://h5.example/p"));
        // A null context gives false even though the delegate would accept this URL.
        assertFalse(custom.isWhiteUrl(null, "https://h5.example/p"));
    }

    @Test
    public void fusionLogLinesReachTheAppLog() {
        FusionLog.log("Pool", "ready");
        // The line is logged under the "Fusion" tag as "[ Fusion ] ", then the tag, then " : ",
        // then the message.
        assertTrue(ShadowLog.getLogsForTag("Fusion").stream().anyMatch(item -> item.msg.equals("[ Fusion ] Pool : ready")));
    }
}
