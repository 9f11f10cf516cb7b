/*
 * Drives the offline bundle telemetry through three outlets under Robolectric and checks what each
 * one emits. OmegaEventTracker reports reach the callback registered with EventDispatcher for the
 * app id, and they also reach tracking, which the tests read back from log lines under the "Omega"
 * tag. StatReporter posts JSON events to the address read from the dev config file and drops some
 * install statuses. EngineTracker logs cross-platform indicator and item events.
 */
package com.didi.mait.sdk.tracking

import com.didi.mait.sdk.bean.BundleConfig
import com.didi.sdk.business.core.home.util.HomeConstants
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.TimeUnit

/** The offline bundles' telemetry: app callbacks and tracking, stat events, engine indicators. */
@RunWith(RobolectricTestRunner::class)
class BundleTelemetryTest {
    /**
     * Keeps only the messages that begin with "event", the name and a space. The trailing space
     * stops an event name from matching a longer name that merely starts with it.
     */
    private fun tracked(event: String) = ShadowLog.getLogsForTag("Omega").map { it.msg }.filter { it.startsWith("event $event ") }

    /**
     * One config is shared by all the tests: version 7, mandatory, with modules a:1 and b:2. The
     * stat test later expects those modules joined as "a:1,b:2".
     */
    private val config = BundleConfig().apply {
        version = "7"
        isMandatory = 1
        modules = listOf(BundleConfig.Module().apply { id = "a"; version = "1" }, BundleConfig.Module().apply { id = "b"; version = "2" })
    }

    @Test
    fun reportsGoToTheAppsCallbackThenToTracking() {
        val heard = mutableListOf<String>()
        // Each entry is the event name with the app id appended, so "tech_mait_sdk_init" heard for
        // "bundle_app" reads as one joined string.
        EventDispatcher.register("bundle_app") { name, params -> heard += name + params[OmegaEventTracker.appIdKey] }
        OmegaEventTracker.reportInit("bundle_app", "1.0", false)
        OmegaEventTracker.reportLoad("bundle_app", "", false, true, 5)
        OmegaEventTracker.reportRemoteInstall("bundle_app", "1.0", null, config, 0, 0, 9)
        // Only init and remote install reached the callback. The load report reached neither the
        // callback nor tracking.
        assertEquals(listOf("tech_mait_sdk_initbundle_app", "tech_mait_sdk_remote_installbundle_app"), heard)
        assertEquals(1, tracked(OmegaEventTracker.initEvent).size)
        assertTrue(tracked(OmegaEventTracker.loadEvent).isEmpty())
        assertTrue(tracked(OmegaEventTracker.remoteInstallEvent).single().contains("is_mandatory=1"))
    }

    @Test
    fun statEventsAreSentToTheStatUrlExceptTheSkippedStatuses() {
        val server = MockWebServer()
        // Writing the mock server's address into the dev config file sends StatReporter's requests
        // to this server.
        File(RuntimeEnvironment.getApplication().filesDir, HomeConstants.devConfigFile).writeText("http://127.0.0.1:${server.port}\n")
        StatReporter.reportLocalInstall("app", "1.0", null, config, -100, 0, 1)
        StatReporter.reportLocalInstall("app", "1.0", null, config, -101, 0, 1)
        StatReporter.reportRemoteInstall("app", "1.0", null, config, -121, 0, 1)
        StatReporter.reportInit("app", "1.0", 0, 1)
        StatReporter.reportRemoteDownload("app", "1.0", config, 0, 1)

        // Two requests are awaited, because the reports with statuses -100, -101 and -121 send
        // nothing. Each body is parsed as JSON and used as the map key, and the value is the
        // recorded request.
        val sent = List(2) { server.takeRequest(5, TimeUnit.SECONDS)!! }.associateBy { JSONObject(it.body.readUtf8()) }
        assertEquals(setOf("tech_mait_sdk_init", "tech_mait_sdk_remote_download"), sent.keys.map { it.getString("e") }.toSet())
        // Whichever request arrived first is named init. Only its method, path, referer header and
        // "ot" field are checked.
        val init = sent.values.first()
        assertEquals("POST /golden/stat", "${init.method} ${init.path}")
        assertEquals("https://stats.example", init.getHeader("referer"))
        assertEquals("android", sent.keys.first().getString("ot"))
        val download = sent.keys.single { it.getString("e") == "tech_mait_sdk_remote_download" }
        assertEquals("a:1,b:2", JSONObject(download.getString("attrs")).getString("modules"))
        // A count of two confirms that no third request arrived after the two that were taken.
        assertEquals(2, server.requestCount)
        server.shutdown()
    }

    @Test
    fun engineIndicatorsAndItemsAreTracked() {
        // Both engine reports are logged as "cross_platform_track" events and are read back in the
        // order they were made.
        EngineTracker.reportDownloadBundle("app", "7", false, -1, 30)
        EngineTracker.reportItem("app", "7", "unzip_js", "file", true, 0, 4)
        val events = tracked("cross_platform_track")
        assertTrue(events[0], events[0].contains("name=DOWNLOAD_BUNDLE") && events[0].contains("error_code=-1") && events[0].contains("engine=Hummer"))
        assertTrue(events[1], events[1].contains("name=unzip_js") && events[1].contains("offline_version=7"))
    }
}
