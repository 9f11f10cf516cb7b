/*
 * Runs the card SDK's rendering, template loading and caches against a local server, with
 * Robolectric standing in for the device. The server answers /grid.js with a script, drops the
 * connection on /cut.js and returns 404 for every other path. Each test inspects the server's
 * requests to see which templates were fetched.
 */
package com.didi.casper.core

import android.view.View
import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.dialog.CADialogErrorView
import com.didi.casper.core.loader.CAResourceLoader
import com.didi.casper.core.loader.cache.CAMemoryCache
import com.didi.casper.core.loader.cache.CasperCacheLoader
import com.didi.casper.core.network.protocol.casperDownloadJS
import com.didi.hummer.HummerLayout
import com.lorretro.libdynamic.casper.render.CasperRender
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Card lists rendered by the card SDK as the app's start sets it up, with templates served by a local server. */
@RunWith(RobolectricTestRunner::class)
class CasperCardsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and counts requests
     * from zero.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/grid.js" -> MockResponse().setBody("render(grid)")
                "/cut.js" -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun url(path: String) = server.url(path).toString()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCardListIsRenderedByItsTemplatesAndTheRestGetNativeViews() = runBlocking {
        // Only cards with both an id and a tpl are fetched: no_id names other.js yet the server
        // never sees that path, native has no tpl, and missing gets a 404.
        val cards = JSONArray("""[
            {"id": "a", "name": "grid", "tpl": "${url("/grid.js")}", "params": {"n": 1}},
            {"name": "no_id", "tpl": "${url("/other.js")}"},
            {"id": "c", "name": "native"},
            {"id": "d", "name": "missing", "tpl": "${url("/missing.js")}"}
        ]""")
        val models = CasperRender.getInstance(RuntimeEnvironment.getApplication()).render(cards)

        // The one card whose script downloaded gets a template layout, which holds the script
        // under its URL and the card's params as props.
        val grid = models[0].view as HummerLayout
        assertEquals("render(grid)", grid.scripts[url("/grid.js")])
        assertEquals(1, grid.props["n"])
        // Every other card falls back to a native view tagged with its card name.
        assertTrue(models.drop(1).all { it.view !is HummerLayout && it.view?.tag == it.cardName })
        assertNull(models[1].jsFile)
        assertNull(models[3].jsFile)
        assertEquals(listOf("/grid.js", "/missing.js"), List(server.requestCount) { server.takeRequest().path!! }.sorted())
        // The render event counts only the templated card, and render_start_time must begin with a
        // nonzero digit, which shows it was set.
        val tracked = ShadowLog.getLogsForTag("Omega").single { it.msg.startsWith("event tech_casper_cards_render") }.msg
        assertTrue(tracked, tracked.contains("card_count=1") && Regex("render_start_time=[1-9]").containsMatchIn(tracked))
    }

    @Test
    fun templatesAreDownloadedOnceThenServedFromTheCaches() = runBlocking {
        // The first load downloads the script and returns the cached file; the second load returns
        // the same file without a new request.
        val file = CAResourceLoader.load(url("/grid.js"), emptyMap())!!
        assertEquals("render(grid)", file.readText())
        assertEquals(file, CAResourceLoader.load(url("/grid.js"), emptyMap()))
        // Clearing memory leaves the file on disk, and preload maps the URL back to that path; one
        // request in total shows both steps used caches.
        CAResourceLoader.memoryCache.clear()
        CasperCacheLoader.preload()
        assertEquals(file.path, CAResourceLoader.memoryCache.get(url("/grid.js")))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun anEmptyUrlOrAFailedDownloadGivesNoTemplate() = runBlocking {
        // An empty URL, a dropped connection and a 404 all give null rather than an exception.
        assertNull(CAResourceLoader.load("", emptyMap()))
        assertNull(CAResourceLoader.load(url("/cut.js"), emptyMap()))
        assertNull(CAResourceLoader.load(url("/missing.js"), emptyMap()))
        // casperDownloadJS wraps its outcome in a Result: the body on success, and a failure when
        // the connection drops.
        assertEquals("render(grid)", String(casperDownloadJS(url("/grid.js")).getOrThrow().body!!))
        assertTrue(casperDownloadJS(url("/cut.js")).isFailure)
    }

    @Test
    fun theMemoryCacheDropsTheLeastRecentlyUsed() {
        // Worked example: with room for two entries, reading a makes b the oldest, so saving c
        // evicts b.
        val cache = CAMemoryCache(CACasperCacheConfig(maxCount = 2))
        cache.save("a", "1")
        cache.save("b", "2")
        cache.get("a")
        cache.save("c", "3")
        assertEquals(listOf("1", null, "3"), listOf("a", "b", "c").map(cache::get))
        cache.remove("a")
        assertEquals(1, cache.size())
        cache.clear()
        assertEquals(0, cache.size())
    }

    @Test
    fun theDialogShowsItsErrorOrItsLoadingView() {
        val dialog = CADialogErrorView(RuntimeEnvironment.getApplication())
        val error = dialog.findViewById<View>(R.id.error_view)
        val loading = dialog.findViewById<View>(R.id.loading_view)
        dialog.showErrView()
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(error.visibility, loading.visibility))
        dialog.showLoading()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(error.visibility, loading.visibility))
        var closed = false
        dialog.setCloseDialogViewClickListener { closed = true }
        // performClick returns true only when a click listener ran, so this also shows the
        // listener is attached to close_dialog_view.
        assertTrue(dialog.findViewById<View>(R.id.close_dialog_view).performClick() && closed)
    }
}
