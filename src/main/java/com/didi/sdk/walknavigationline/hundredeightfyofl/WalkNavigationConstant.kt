/*
 * Shared constants for walking-route requests: the service host and request path, a distance range
 * of 20 to 400, and the entrance scene tags.
 */
package com.didi.sdk.walknavigationline.hundredeightfyofl

class WalkNavigationConstant {
    companion object {
        const val HOST = "https://api.map.example/"
        const val REQUEST_WALK_LINE = "navi/v1/order/walking/"
        const val DISTANCE_MIN = 20
        const val DISTANCE_MAX = 400
        const val WAIT_PICK_ENTRANCE = "wait_pick"
        const val ON_TRIP_ENTRANCE = "on_trip"
        const val ORDER_END_ENTRANCE = "order_end"
    }
}
