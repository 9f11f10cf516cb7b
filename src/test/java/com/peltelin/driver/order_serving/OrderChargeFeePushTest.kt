/*
 * Drives the real-time fee push path under Robolectric. Each test encodes an
 * OrderRealtimeFeeReqV2, delivers it through PushTransport under the realtime-fee message type and
 * drains the main looper. It then checks what reached the ChargeFeeNotifier listener, the serving
 * screen's fee text and the per-order plutus cache. The listener is added before and removed after
 * every test, so heard only holds the infos of the current test.
 */
package com.peltelin.driver.order_serving

import android.os.Looper.getMainLooper
import android.widget.TextView
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.didichuxing.push.PushTransport
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.hundredeightfyofl.ChargeFeeInfo
import com.peltelin.driver.order_serving.hundredeightfyofl.ChargeFeeNotifier
import com.peltelin.driver.order_serving.serving.OrderServingActivity
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Real-time fee pushes, handed in through push as the app's start registers their listener. */
@RunWith(RobolectricTestRunner::class)
class OrderChargeFeePushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val heard = mutableListOf<ChargeFeeInfo>()
    /**
     * Every ChargeFeeInfo the notifier hands out is appended to heard, in arrival order.
     */
    private val listener = ChargeFeeNotifier.Listener { heard.add(it) }

    @Before
    fun setUp() {
        ChargeFeeNotifier.addListener(listener)
        // Draining the main looper here runs anything queued so far, so the first push starts from
        // an empty queue.
        shadowOf(getMainLooper()).idle()
    }

    @After
    fun tearDown() = ChargeFeeNotifier.removeListener(listener)

    /**
     * Every push carries timestamp 9, which the second test reads back from the heard info. Plutus
     * data defaults to "p". Idling after delivery lets main-thread handling finish before any
     * assertion runs.
     */
    private fun push(oid: String?, fee: String?, plutus: String? = "p") {
        PushTransport.getInstance().deliver(OrderFeeDiPushListener.MSG_TYPE_ORDER_REALTIME_FEE,
            OrderRealtimeFeeReqV2.Builder().oid(oid).timestamp(9L).total_fee(fee).plutus_data(plutus).build().toByteArray())
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Matches a whole log message exactly, not a substring.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg == text }

    @Test
    fun theServingScreenOfAnOrderShowsItsPushedFee() {
        // The order is stored before the screen opens, so the screen can look it up by o1.
        OrderServingService.getInstance().orderStore.putOrder("o1", NOrderInfo().apply { mOrderId = "o1" })
        OrderServingActivity.start(app, "o1")
        // The intent that start recorded is reused to build the activity, so the screen gets the
        // same extras as a real start.
        val screen = Robolectric.buildActivity(OrderServingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(logged("NormalViewController onCreate"))
        val fee = screen.get().findViewById<TextView>(R.id.hh_serving_fee)

        push("o2", "3")
        // A fee pushed for o2 leaves the o1 screen's fee text empty.
        assertEquals("", fee.text.toString())
        push("o1", "12.5", "plutus-1")
        // 12.5 is shown with two decimals and the 元 unit.
        assertEquals("12.50 元", fee.text.toString())
        // The plutus data of the matching push is cached under its order id.
        assertEquals("plutus-1", OrderCacheManager.getInstance().getPlutusData("o1"))

        screen.pause().stop().destroy()
        assertTrue(logged("NormalViewController onDestroy"))
    }

    @Test
    fun aPushWithoutOrderIdIsDroppedAndAnEmptyFeeCountsAsZero() {
        push(null, "5", "x")
        push("", "5", "x")
        // o3 has neither a fee nor plutus data. It is still reported, with the fee read as zero
        // and the plutus data cached as an empty string.
        push("o3", null, null)
        // a fee that is not a number: the plutus data is kept, nobody is told
        push("o4", "abc", "p4")

        // Only o3 is heard: the null and empty ids are dropped, and o4's non-numeric fee is not
        // announced.
        assertEquals(listOf("o3"), heard.map { it.orderId })
        assertEquals("0", heard[0].totalFee)
        assertEquals(0.0, heard[0].fee, 0.0)
        assertEquals(9L, heard[0].timestamp)
        assertEquals("", OrderCacheManager.getInstance().getPlutusData("o3"))
        assertEquals("p4", OrderCacheManager.getInstance().getPlutusData("o4"))
        // Nothing is ever cached under the empty id, so its lookup stays null.
        assertEquals(null, OrderCacheManager.getInstance().getPlutusData(""))
    }
}
