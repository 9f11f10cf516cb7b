/*
 * Runs the drunk-driving report helper against a MockWebServer whose base URL is written into the
 * dev config file before each test. The helper first asks for the report question with
 * requestWhenWaitPassenger, then sends the answer with report. Both results arrive through
 * callbacks that append to one shared results list, which awaitResults polls. Queued responses are
 * served in order, so the tests enqueue them in the same order as the calls they answer.
 */
package com.peltelin.driver.order_serving.serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import com.didi.sdk.business.core.home.util.HomeConstants
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress

/** The drunk-driving report against the app's backend, pointed at a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class DrunkReportTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Holds each callback outcome in call order: a DrunkReportInfo.Data or DrunkReportResult.Data
     * on success, or the string "failed".
     */
    private val results = mutableListOf<Any>()

    private val infoCallback = object : DrunkReportHelper.RequestReportInfoCallback {
        override fun onGetReportInfo(info: DrunkReportInfo.Data) {
            results.add(info)
        }

        override fun onGetReportInfoFailed() {
            results.add("failed")
        }
    }

    private val reportCallback = object : DrunkReportHelper.TripInfoPageReportCallback() {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            // Keeps the base class's own success handling in the chain. The success test then also
            // checks for the actionReportSucceed broadcast.
            super.onReportSucceed(info)
            results.add(info)
        }

        override fun onReportFailed() {
            results.add("failed")
        }
    }

    @Before
    fun setUp() {
        // Binding to the loopback address on port 0 lets the system pick a free port, which the
        // next line reads.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // The dev config file gets the mock server's base URL, and the request paths asserted
        // below are relative to it.
        File(app.filesDir, HomeConstants.devConfigFile).writeText("http://localhost:${server.port}/\n")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds in all, and idles the main
     * looper each round so that posted callbacks run. On timeout it returns silently, so the cast
     * or index that follows is what fails.
     */
    private fun awaitResults(count: Int) {
        for (i in 0 until 500) {
            shadowOf(getMainLooper()).idle()
            if (results.size >= count) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aReportAnsweredWithErrnoZeroSucceedsAndIsBroadcast() {
        val broadcasts = mutableListOf<String?>()
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.add(intent.action)
            }
        }, DrunkReportHelper.actionReportSucceed)
        server.enqueue(MockResponse().setBody("""{"errno": 0, "data": {"question_id": "q1", "content": "Smell of alcohol?"}}"""))
        // The show_time of 0 and the missing content exercise the result's defaults.
        server.enqueue(MockResponse().setBody("""{"errno": 0, "data": {"show_time": 0}}"""))

        DrunkReportHelper.requestWhenWaitPassenger("o1", infoCallback)
        awaitResults(1)
        val question = results[0] as DrunkReportInfo.Data
        // takeRequest hands back recorded requests in arrival order, so this is the question
        // request.
        assertEquals("/biz-api/v1/driver/dGetDrunkReportInfo/index", server.takeRequest().path)
        DrunkReportHelper.report("o1", question.questionId, "1", reportCallback)
        awaitResults(2)

        val request = server.takeRequest()
        assertEquals("/biz-api/v1/driver/dDrunkReport/index", request.path)
        // The form body carries the order id, the question id taken from the first answer and the
        // answer type.
        assertEquals("oid=o1&question_id=q1&answer_type=1", request.body.readUtf8())
        val result = results[1] as DrunkReportResult.Data
        assertEquals(app.getString(R.string.hh_main_drunk_report_succeed_tips), result.getContentOrDefault())
        // A show_time of 0 falls back to three seconds, and the missing content falls back to the
        // string resource.
        assertEquals(3, result.getShowDurationInSecondOrDefault())
        assertEquals(listOf(DrunkReportHelper.actionReportSucceed), broadcasts)
    }

    @Test
    fun anErrnoNoDataOrAFailedCallFailsAndAReportWithoutIdOrAnswerIsNotSent() {
        server.enqueue(MockResponse().setBody("""{"errno": 1, "data": {"question_id": "q1"}}"""))
        server.enqueue(MockResponse().setBody("""{"errno": 0}"""))
        // A non-zero errno, a response without data and an HTTP 500 each fail the question request
        // in turn. The fourth response is left for the only report that gets sent.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"errno": 0, "data": {"content": "Thanks", "show_time": 5}}"""))
        for (i in 1..3) {
            DrunkReportHelper.requestWhenWaitPassenger("o1", infoCallback)
            // Waiting for i results before the next call keeps each request paired with its own
            // queued response.
            awaitResults(i)
        }
        DrunkReportHelper.report(null, "q1", "1", reportCallback)
        DrunkReportHelper.report("o1", " ", "1", reportCallback)
        // A null order id, a blank question id and the answer "null" fail at once without a
        // request. Because of that, results already holds six entries when it is checked without
        // waiting.
        DrunkReportHelper.report("o1", "q1", "null", reportCallback)
        assertEquals(List(6) { "failed" }, results)

        DrunkReportHelper.report("o1", "q1", "2", reportCallback)
        awaitResults(7)
        val result = results[6] as DrunkReportResult.Data
        assertEquals("Thanks", result.getContentOrDefault())
        assertEquals(5, result.getShowDurationInSecondOrDefault())
        // Four requests in all: three question requests and the single valid report.
        assertEquals(4, server.requestCount)
    }
}
