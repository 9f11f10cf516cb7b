/*
 * Checks that HomeJinGangView either shows one Hummer page, built from the script whose URL a
 * toggle gives, or hides itself. The toggle helper stores the toggle JSON and then refreshes the
 * toggle manager, and each test calls it before view.refresh so the view sees the new value. The
 * entries passed to refresh reach the page as its list prop. The first test serves the script from
 * a MockWebServer and polls, because the page appears only after posted work has run.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.app.Activity
import android.os.Looper
import android.view.View
import com.didi.casper.core.base.protocol.CACasperModuleProtocol
import com.didi.hummer.HummerLayout
import com.didi.hummer.jsbridge.JsBridgeModules
import com.didi.sdk.business.api.ApolloManager
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home header's icon-grid area, rendered from the page that the toggle gives. */
@RunWith(RobolectricTestRunner::class)
class HomeJinGangViewTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets a fresh view on a
     * fully set-up Activity.
     */
    private val view = HomeJinGangView(Robolectric.buildActivity(Activity::class.java).setup().get())

    private fun toggle(json: String) {
        // The json argument must be a JSON object's text, because it is placed as the value of the
        // single toggle key.
        ApolloInitHelperTest.storeToggles("{\"hh_driver_homepage_jingang_card_url\": $json}")
        ApolloManager.getInstance().refresh()
    }

    @Test
    fun theTogglesPageRendersTheEntriesOfTheGrid() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("grid()"))
        toggle("{\"allow\": true, \"params\": {\"url\": \"${server.url("/jingang.js")}\"}}")
        view.refresh(listOf(mapOf("title" to "Orders")))
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds. Each pass idles the main
        // looper so posted work runs, and the sleep lets work outside that looper make progress.
        // The loop stops as soon as a child appears.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.childCount > 0) break
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, view.visibility)
        val page = view.getChildAt(0) as HummerLayout
        // The page's scripts map is keyed by the script URL and holds the served body.
        assertEquals("grid()", page.scripts[server.url("/jingang.js").toString()])
        // A one-entry list of maps serialises to [{"title":"Orders"}].
        assertEquals("[{\"title\":\"Orders\"}]", (page.props["list"] as JSONArray).toString())
        // the engine's registry: the native components and their wrapper script, and the cards' bridge
        assertEquals(JsBridgeModules.SCRIPT_SOURCE, page.scripts["hummerx.js"])
        // Mapping the components to their classes and then to a set counts each class once, so the
        // expected 15 is distinct classes, not instances.
        assertEquals(15, page.components.map { it.javaClass }.toSet().size)
        assertTrue(page.components.any { it is CACasperModuleProtocol })
        server.shutdown()
    }

    @Test
    fun theAreaIsHiddenWithoutAPage() {
        // With allow false the view is gone at once, without idling the looper, even though a URL
        // is given.
        toggle("{\"allow\": false, \"params\": {\"url\": \"https://cards.example/jingang.js\"}}")
        view.refresh(listOf(mapOf("title" to "Orders")))
        assertEquals(View.GONE, view.visibility)
        // Allowed, but with no params or URL and an empty list: even after the looper idles, the
        // view stays gone and holds no child.
        toggle("{\"allow\": true}")
        view.refresh(emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.visibility)
        assertEquals(0, view.childCount)
    }
}
