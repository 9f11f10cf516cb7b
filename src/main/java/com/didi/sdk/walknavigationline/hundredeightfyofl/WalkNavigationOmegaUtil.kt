/*
 * Reports a walking-navigation outcome to Omega analytics. The status code and, when present, the
 * order id go into a parameter map, and the entrance scene picks the event name.
 */
package com.didi.sdk.walknavigationline.hundredeightfyofl

import com.didichuxing.omega.sdk.init.OmegaSDK

object WalkNavigationOmegaUtil {
    const val STATUS_LOCATION_FAILED = 1 //定位失败
    const val STATUS_NO_RESULT = 2 //无法进行步行导航
    const val STATUS_OVER_DISTANCE_LIMIT = 3 //无法进行步行导航（超出距离）
    const val STATUS_REQUEST_FAILED = 4 //请求失败
    const val STATUS_RESULT_CURVE = 5 //展示曲线
    const val STATUS_RESULT_STRAIGHT_LINE = 6 //展示直线

    fun trackWalkNavigationSW(orderId: String?, status: Int, entranceScene: String) {
        val map = HashMap<String, Any>()
        // Null, empty or blank ids are left out of the map instead of being sent.
        if (!orderId.isNullOrBlank()) {
            map["orderId"] = orderId
        }
        map["status"] = status
        // Any scene other than on_trip or order_end, including wait_pick, falls back to the
        // generic event name.
        val omegaTag = when (entranceScene) {
            WalkNavigationConstant.ON_TRIP_ENTRANCE -> "map_dropoff_walk_navigation_sw"
            WalkNavigationConstant.ORDER_END_ENTRANCE -> "map_finish_walk_navigation_sw"
            else -> "map_walk_navigation_sw"
        }
        OmegaSDK.trackEvent(omegaTag, map)
    }
}
