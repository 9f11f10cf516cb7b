/*
 * Tests the handler registered for CACasperModuleProtocol in CACasperSDKEngine, Hummer's HTTP
 * adapter and CasperActivityTracker, as the app's start has wired them. The call helper turns
 * name-value pairs into a parameter map and invokes one bridge method with an activity context,
 * returning the method's result. Each test then checks that result, or its visible effect: toasts,
 * started activities, log lines captured by ShadowLog, the request a MockWebServer received, or
 * the changes the tracker reports.
 */
package com.peltelin.driver.hundredeightfyofl

import android.app.Activity
import android.util.SparseArray
import android.view.View
import android.os.Looper
import com.didi.casper.core.base.protocol.CACasperModuleProtocol
import com.didi.casper.core.hundredeightfyofl.CACasperSDKEngine
import com.didi.hummer.HummerSDK
import com.didi.hummer.adapter.http.HttpCallback
import com.didi.sdk.business.api.ApolloManager
import com.didi.sdk.business.view.R
import com.lorretro.libdynamic.lifecycle.ActivityChangedListener
import com.lorretro.libdynamic.lifecycle.CasperActivityTracker
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The dynamic cards' bridge, HTTP and activity tracking as the app's start sets them up. */
@RunWith(RobolectricTestRunner::class)
class KfDynamicHelperTest {
    /**
     * The controller is kept, not just the activity, so the tracker test can pause and stop this
     * first activity later.
     */
    private val front = Robolectric.buildActivity(Activity::class.java).setup()
    private val activity: Activity = front.get()
    /**
     * The handler comes from the engine's registry. The cast assumes the registered object
     * implements the protocol.
     */
    private val bridge = CACasperSDKEngine.handlerForProtocol(CACasperModuleProtocol::class.java) as CACasperModuleProtocol

    /**
     * The context defaults to the test activity, and passing null drives the bridge's no-context
     * path. mapOf keeps the last value when a key repeats.
     */
    private fun call(method: String, vararg params: Pair<String, Any?>, context: Activity? = activity) =
        bridge.invoke(context, method, mapOf(*params))

    @Test
    fun cardsReadTogglesAndInfoAndTrackThroughTheBridge() {
        // Toggle card_t is allowed and has the param k with value v.
        ApolloInitHelperTest.storeToggles("{\"card_t\": {\"allow\": true, \"params\": {\"k\": \"v\"}}}")
        ApolloManager.getInstance().refresh()
        assertEquals(true, call("getApollo", "name" to "card_t"))
        // A null name gives the supplied default, true.
        assertEquals(true, call("getApollo", "name" to null, "default" to true))
        assertEquals("v", call("getApolloParam", "name" to "card_t", "key" to "k"))
        // A key missing from the toggle's params gives the supplied default "d".
        assertEquals("d", call("getApolloParam", "name" to "card_t", "key" to "x", "default" to "d"))
        // Without a name the answer is null, even though the key k exists under card_t.
        assertNull(call("getApolloParam", "key" to "k"))
        // No login is stored in this test, so is_login reads false.
        assertEquals(false, (call("getUserInfo") as Map<*, *>)["is_login"])
        assertEquals("com.peltelin.driver", (call("getSystemInfo") as Map<*, *>)["package_name"])
        // With a null context, getSystemInfo returns null instead of a map.
        assertNull(call("getSystemInfo", context = null))

        // The event is logged under the tag checked below. The line starts with "event" and the
        // event id and renders the params map, here as pos=3.
        call("trackEvent", "eventId" to "card_click", "params" to mapOf("pos" to 3))
        assertTrue(ShadowLog.getLogsForTag("Omega").any { it.msg.startsWith("event card_click") && it.msg.contains("pos=3") })
    }

    @Test
    fun toastsShowByTheirType() {
        // Type 2 shows a toast whose icon view is visible.
        call("showToast", "type" to 2, "content" to "info")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.toast_icon).visibility)
        // Only two toasts are counted in all, so one of these two calls shows nothing. The latest
        // toast shown has its icon gone.
        call("showToast", "type" to 1, "content" to "error")
        call("showToast", "type" to 0, "content" to "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(View.GONE, ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.toast_icon).visibility)
    }

    @Test
    fun webLinksOpenTheWebPageAndOtherLinksGoToTheSchemeRouter() {
        // The shadow records started activities, and each nextStartedActivity call takes the next
        // one off that record.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        call("openUrl", "url" to "https://h5.example/help")
        val web = app.nextStartedActivity
        assertTrue(web.component!!.className.endsWith("WebActivity"))
        assertEquals("https://h5.example/help", web.getStringExtra("url"))
        // push treats an http link like openUrl treats https: it opens the web page with the link
        // as its url extra.
        call("push", "url" to "http://h5.example/rules")
        assertEquals("http://h5.example/rules", app.nextStartedActivity.getStringExtra("url"))

        // Non-web links go to the scheme router. Neither call starts an activity, so the record is
        // empty, and the router logs that it has no page for the scheme.
        call("openUrl", "url" to "driver://order/list")
        call("handleScheme", "scheme" to "driver://home")
        assertNull(app.nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag("SchemeRouter").any { it.msg == "no page for driver://home" })

        // pop finishes the context activity passed to the bridge.
        call("pop")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun jsPageRequestsAreAnsweredByTheAppsHttp() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"n\": 1}"))
        val answer = CountDownLatch(1)
        var data: Any? = null
        // The adapter's arguments are the URL, method, timeout, headers, params, callback and
        // result class. For a GET the params end up in the query, so q=2 gives /data?q=2. The
        // callback may run on another thread, so a latch and a captured variable carry the result
        // back.
        HummerSDK.httpAdapter!!.request(server.url("/data").toString(), "GET", 1000, mapOf("h" to "1"), mapOf("q" to 2),
            HttpCallback<Map<String, Any>> { status, result, _ -> data = status to result; answer.countDown() }, Map::class.java)
        assertTrue(answer.await(5, TimeUnit.SECONDS))
        // The JSON number 1 arrives in the map as the Double 1.0.
        assertEquals(200 to mapOf("n" to 1.0), data)
        val request = server.takeRequest()
        assertEquals("/data?q=2", request.path)
        assertEquals("1", request.getHeader("h"))
        server.shutdown()
    }

    @Test
    fun theActivityTrackerTellsTheStackAndTheBackground() {
        // Each change is recorded as the stack size and the background flag.
        val heard = mutableListOf<Pair<Int, Boolean>>()
        CasperActivityTracker.register(RuntimeEnvironment.getApplication(), object : ActivityChangedListener {
            override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
                heard += stack.size() to background
            }
        })
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        front.pause().stop()
        second.pause().stop().destroy()
        // Starting the second activity reports two in the foreground. Stopping the first alone
        // reports nothing. Stopping the second gives two in the background, and destroying it
        // leaves one. The stack already counts the first activity, which started before this
        // registration.
        assertEquals(listOf(2 to false, 2 to true, 1 to true), heard)
    }
}
