/*
 * Measures the distance between two coordinate pairs by wrapping them as LatLng and delegating to
 * the walk navigation line's DistanceUtil.
 */
package com.didi.sdk.tools.utils

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.hundredeightfyofl.DistanceUtil as WalkDistanceUtil

object DistanceUtil {

    /** The distance in metres between two points, latitude first. */
    @JvmStatic
    fun getDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double =
        WalkDistanceUtil.distanceBetween(LatLng(lat1, lng1), LatLng(lat2, lng2))
}
