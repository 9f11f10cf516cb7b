/*
 * Runs the end-charge delay monitor against the toggle store and a location engine whose position
 * the tests set. It moves the driver along a meridian north of the destination and advances the
 * main looper clock. It then records the behavior extras of the timeout broadcasts: 1 after
 * staying near the destination, 2 after leaving it. Other tests cover the conditions under which
 * newInstance returns a monitor and the events that stop one. The policy toggle is stored and
 * refreshed, and the driver placed at the destination, before every test.
 */
package com.peltelin.driver.order_serving.serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import com.didi.sdk.business.api.ApolloManager
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didichuxing.location.LocationEngine
import com.peltelin.driver.app.third.apollo.ApolloInitHelperTest.storeToggles
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.Companion.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.Companion.EXTRA_KEY_BEHAVIOR
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.Companion.newInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The end-charge monitor, with the toggle from the toggle store and positions from the location engine. */
@RunWith(RobolectricTestRunner::class)
class EndChargeDelayBehaviorMonitorTest {

    /**
     * The tests bear out these values: the second argument of newInstance may be at most
     * distance_a (500 passes, 501 does not), 300 m is the radius around the destination (290 m
     * inside, 310 m outside), and stay_x is the stay time in seconds.
     */
    private val policy = """{"hh_driver_going_endcharge_policy": {"allow": true,
        "params": {"distance_a": 500, "distance_b": 300, "stay_x": 60}}}"""
    private val behaviors = mutableListOf<Int>()

    @Before
    fun setUp() {
        setToggles(policy)
        moveTo(0.0)
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                behaviors.add(intent.getIntExtra(EXTRA_KEY_BEHAVIOR, 0))
            }
        }, ACTION_END_CHARGE_BEHAVIOR_TIMEOUT)
    }

    private fun setToggles(json: String) {
        storeToggles(json)
        // The refresh makes ApolloManager read the newly stored JSON, so a toggle change takes
        // effect in the same test.
        ApolloManager.getInstance().refresh()
    }

    /** To [metres] north of the destination (30, 120). */
    private fun moveTo(metres: Double) = LocationEngine.getInstance().setLocation(30.0 + metres / 111195, 120.0)

    /**
     * Every order's destination is (30, 120), the point moveTo measures from. Orders count as
     * end-charge delayed unless told otherwise.
     */
    private fun order(id: String, delayed: Boolean = true) =
        NOrderInfo().apply { mOrderId = id; mToLat = 30.0; mToLng = 120.0; mEndChargeDelayed = delayed }

    /**
     * Advances the main looper's clock, running whatever timed work falls due in that span.
     */
    private fun stayFor(seconds: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun statusChanged(oid: String, status: Int) = BroadcastUtil.sendBroadcast("action_order_status_changed") {
        it.putExtra("parameter_order_change_oid", oid).putExtra("parameter_order_change_status", status)
    }

    @Test
    fun stayingAroundTheDestinationIsReportedAfterTheStayTimeThenLeaving() {
        newInstance(order("stay"), 100)!!.start()
        moveTo(290.0)
        stayFor(60)
        assertEquals(emptyList<Int>(), behaviors)
        stayFor(3)
        // Nothing is reported at 60 seconds but one report is in by 63, so the stay report lands
        // between the two.
        assertEquals(listOf(1), behaviors)
        moveTo(310.0)
        stayFor(30)
        // Moving to 310 m, beyond the 300 m radius, adds a leaving report within 30 seconds.
        assertEquals(listOf(1, 2), behaviors)
    }

    @Test
    fun leavingBeforeTheStayTimeIsReportedOnlyAsLeaving() {
        newInstance(order("leave"), 100)!!.start()
        stayFor(30)
        moveTo(1000.0)
        stayFor(300)
        // Leaving after 30 of the 60 seconds yields only the leaving report, even 300 seconds
        // later.
        assertEquals(listOf(2), behaviors)
    }

    @Test
    fun eachStartConditionFailingAloneGivesNoMonitor() {
        assertNull(newInstance(order("c", delayed = false), 100))
        // 501 exceeds distance_a, while the 500 below still passes, so the limit is inclusive.
        assertNull(newInstance(order("c"), 501))
        moveTo(310.0)
        // 310 m is outside the 300 m radius at creation time.
        assertNull(newInstance(order("c"), 100))
        moveTo(0.0)
        setToggles("{}")
        assertNull(newInstance(order("c"), 100))
        setToggles(policy)
        assertNotNull(newInstance(order("c"), 500))
        // one monitor an order
        assertNull(newInstance(order("c"), 100))
    }

    @Test
    fun theMonitorStopsOnTheEventsOfItsOrderAndWhenTheServingScreenCloses() {
        for (oid in listOf("s1", "s2", "s3", "s4")) newInstance(order(oid), 100)!!.start()
        statusChanged("s1", 4)
        statusChanged("s2", 7)
        BroadcastUtil.sendBroadcast("action_end_charge_success") { it.putExtra("params_oid", "s3") }
        BroadcastUtil.sendBroadcast("action_order_canceled_by_driver") { it.putExtra("params_oid", "s4") }
        moveTo(1000.0)
        stayFor(3)
        // With each of s1 to s4 sent its stop event, leaving to 1000 m yields a single leaving
        // report in all.
        assertEquals(listOf(2), behaviors)

        moveTo(0.0)
        newInstance(order("s5"), 100)!!.start()
        val screen = Robolectric.buildActivity(OrderServingActivity::class.java).setup()
        screen.get().finish()
        // Finishing and destroying the serving screen stops s5, so leaving afterwards adds nothing
        // to the list.
        screen.pause().stop().destroy()
        moveTo(1000.0)
        stayFor(30)
        assertEquals(listOf(2), behaviors)
    }
}
