/*
 * Watches one order whose end charge is delayed and broadcasts whether the driver lingers near the
 * destination or moves away from it. newInstance decides whether to create a monitor at all, using
 * a toggle, experiment parameters, the distance passed in, the driver's last location and a
 * process-wide set of order ids. start registers for order lifecycle broadcasts, then polls the
 * driver's distance to the destination every three seconds and feeds it to two detectors. Each
 * detector sends ACTION_END_CHARGE_BEHAVIOR_TIMEOUT with a behavior code at most once, and stop
 * cancels the polling and unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.DistanceUtil
import com.didi.sdk.tools.utils.ThreadUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * 订单后置收费时，司机在目的地周围停留 or 主动离开
 */
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String, private val destLng: Double, private val destLat: Double,
    private val distanceDetectThreshold: Int, private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    /**
     * Filled by start and iterated by the scheduled task, so detectors only run after start has
     * been called.
     */
    private val _detectors by lazy {
        mutableListOf<Detector>()
    }
    private var futureTask: ScheduledFuture<*>? = null
    /**
     * Guards start against registering and scheduling twice, and makes stop a no-op when nothing
     * is running.
     */
    private var started = false

    companion object {

        /**
         * Order ids are added when a monitor is created, so a later call for the same order id
         * returns null.
         */
        private val monitorOrderCache: MutableSet<String> =
            Collections.newSetFromMap(ConcurrentHashMap())

        private const val TAG = "EndChargeDelayBehaviorMonitor"
        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"

        /**
         * 车子周围停留的时间阈值（秒）
         */
        private const val DETECT_DURATION = 180

        /**
         * 与目的地的距离检测阈值
         */
        private const val DISTANCE_DETECT_THRESHOLD = 200

        /**
         * 距离检测间隔
         */
        private const val DETECT_INTERVAL_IN_MILLIS = 3 * 1000L

        const val EXTRA_KEY_BEHAVIOR = "behavior"
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2
        const val BEHAVIOR_NONE = 3

        /**
         * Fallback for distance_a when the experiment or the parameter is absent.
         */
        private const val DISTANCE_THRESHOLD = 200

        /**
         * Returns null unless every check passes, in this order: the end charge is delayed, the
         * toggle allows it, distance is at most distance_a, and the driver is still within
         * distance_b. For example, with distance_a at 200, a distance of 250 returns null.
         */
        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            if (!order.isEndChargeDelayed()) {
                return null
            }

            val apolloToggle =
                ToggleService.getInstance()
                    .getToggle("hh_driver_going_endcharge_policy")
            if (!apolloToggle.allow()) {
                return null
            }

            // 开启监控的距离A
            val distanceA = apolloToggle.getExperiment()
                ?.getParam("distance_a", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD
            if (distance > distanceA) {
                return null
            }

            // 周围距离B
            val detectDistance =
                apolloToggle.getExperiment()
                    ?.getParam(
                        "distance_b", DISTANCE_DETECT_THRESHOLD
                    )
                    ?: DISTANCE_DETECT_THRESHOLD

            // 周围时长X
            val stayDurationInSec = apolloToggle.getExperiment()
                ?.getParam("stay_x", DETECT_DURATION)
                ?: DETECT_DURATION

            // 司机已不在目的地周围时不开启监控
            val realLocation = LocationService.getInstance().getLastLocation()
            // With no last location this check is skipped and a monitor can still be created. For
            // example, a driver 210 m away with distance_b at 200 gives 210 >= 200, which returns
            // null.
            if (realLocation != null && DistanceUtil.getDistance(
                    order.mToLat, order.mToLng, realLocation.latitude, realLocation.longitude
                ).toLong() >= detectDistance
            ) {
                return null
            }

            LogService.getInstance().log(
                TAG, "开启监控"
            )

            return if (monitorOrderCache.contains(order.mOrderId)) {
                null
            } else {
                monitorOrderCache.add(order.mOrderId)
                // The constructor takes longitude before latitude, and stay_x is given in seconds,
                // so 180 becomes 180000 ms.
                EndChargeDelayBehaviorMonitor(
                    order.mOrderId,
                    order.mToLng,
                    order.mToLat,
                    detectDistance,
                    stayDurationInSec * 1000
                )
            }
        }

    }

    /**
     * Each branch ends monitoring; the order-specific branches only do so when the broadcast names
     * this monitor's order id.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_order_status_changed" -> {
                val orderIdToCheck = intent.getStringExtra("parameter_order_change_oid")
                if (orderIdToMonitor == orderIdToCheck) {
                    // If the status extra is missing it reads as 12, which is not 4 and so also
                    // stops the monitor.
                    val status = intent.getIntExtra("parameter_order_change_status", 12)
                    if (4 != status) {
                        stop()
                    }
                }
            }


            "action_end_charge_success" -> {
                val orderId = intent.getStringExtra("params_oid")
                if (orderId != null && orderId == orderIdToMonitor) {
                    stop()
                }
            }

            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger" -> {
                val orderId = intent.getStringExtra("params_oid")
                if (orderId != null && orderId == orderIdToMonitor) {
                    stop()
                }
            }
            "didi.intent.action.loginOut_success",
            "action_order_serving_activity_finished" -> {
                // Logout and the serving screen finishing stop the monitor without checking any
                // order id.
                stop()
            }
        }

    }

    fun start() {
        if (started) {
            return
        }

        // The receiver is registered before polling starts, so an end or cancel event can stop the
        // task from its very first run.
        BroadcastUtil.registerReceiver(
            this,
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success",
        )
        started = true

        // The stay deadline is fixed when this detector is built, so the stay window starts
        // counting from start.
        _detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        _detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))

        // The first check runs after one 3-second delay, then every 3 seconds.
        futureTask = ThreadUtil.Companion.scheduleAtFixedRate(
            {
                val realLocation = LocationService.getInstance().getLastLocation()
                // Ticks with no known location are skipped, but the stay deadline keeps running
                // meanwhile.
                if (realLocation != null) {
                    LogService.getInstance().log(
                        TAG, "目的地经纬度——lat：${destLat}  lng：${destLng}" + " 司机经纬度——lat：${realLocation.latitude}  lng：${realLocation.longitude}"
                    )

                    val distance = DistanceUtil.getDistance(
                        destLat, destLng, realLocation.latitude, realLocation.longitude
                    ).toLong()

                    for (detector in _detectors) {
                        detector.detect(distance)
                    }
                }
            },
            DETECT_INTERVAL_IN_MILLIS,
            DETECT_INTERVAL_IN_MILLIS
        )
    }

    private fun stop() {
        if (started) {
            started = false
            // cancel(true) also interrupts a poll that is already in progress.
            futureTask?.cancel(true)
            BroadcastUtil.unregisterReceiver(this)
        }
    }

    /**
     * Once performDetect returns true, the finish flag turns every later detect call into a no-op.
     */
    private abstract class Detector {
        private var _finishFlag = false

        fun detect(distance: Long) {
            if (!_finishFlag) {
                val done = performDetect(distance)
                if (done) {
                    _finishFlag = true
                }
            }
        }

        /**
         * @param distance 与目的地的距离
         * @return true——表示检测完成，不再检测
         */
        protected abstract fun performDetect(distance: Long): Boolean


        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            BroadcastUtil.sendBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT, { intent: Intent ->
                intent.putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum)
                intent
            })
        }
    }

    /**
     * 绕点时长检测
     */
    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        private val distanceThreshold: Int
    ) : Detector() {
        /**
         * elapsedRealtime is monotonic, so changing the wall clock does not move this deadline.
         */
        private val detectEndTimePoint =
            SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(distance: Long): Boolean {
            // With a threshold of 200, a distance of 201 ends this detector silently, while 200
            // keeps it waiting.
            if (distance > distanceThreshold) {
                // 已经逃逸点位周围，则不再检测
                return true
            }
            // The comparison is strict, so the event fires on the first tick after the deadline,
            // not on it.
            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                // 监控点周围，且已达监测时长，上报事件
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    /**
     * 主动离开目的地距离检测
     */
    private class StayAwayFromDestDetector(
        private val distanceThreshold: Int
    ) : Detector() {

        override fun performDetect(distance: Long): Boolean {
            // Both detectors get the same distance each tick, so the first reading above the
            // threshold ends the stay detector without an event and fires this one.
            if (distance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }
}
