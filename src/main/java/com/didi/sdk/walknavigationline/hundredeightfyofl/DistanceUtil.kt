/*
 * Computes great-circle distance in metres with the haversine formula on a sphere of radius 6371
 * km, with one overload for each of two point types. A null argument yields 0.0 rather than an
 * error.
 */
package com.didi.sdk.walknavigationline.hundredeightfyofl

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 单位为米的距离
 */
object DistanceUtil {

    /**
     * 获取2个地理的距离
     * @param point1 点1
     * @param point2 点2
     * @return 单位为米的距离
     */
    fun distanceBetween(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }
        // Each coordinate is narrowed to Float before use, so this overload loses precision beyond
        // about seven significant digits.
        val dLat: Double = toRadians(point2.lat.toFloat().toDouble() - point1.lat.toFloat().toDouble())
        val dLng: Double = toRadians(point2.lng.toFloat().toDouble() - point1.lng.toFloat().toDouble())
        val radLat1 = toRadians(point1.lat.toFloat().toDouble())
        val radLat2 = toRadians(point2.lat.toFloat().toDouble())
        // h is the haversine of the central angle, and atan2(sqrt(h), sqrt(1 - h)) gives half that
        // angle.
        val h = sin(dLat / 2) * sin(dLat / 2) +
                sin(dLng / 2) * sin(dLng / 2) * cos(radLat1) * cos(radLat2)
        // Example: points one degree of latitude apart give dLat≈0.017453 and h≈7.6e-5, so the
        // angle is about 0.017453 rad, and times 6371000 that is about 111195 m.
        return 2 * atan2(sqrt(h), sqrt(1 - h)) * 6371.0 * 1000
    }

    /**
     * Same formula at full Double precision on the common LatLng type.
     */
    fun distanceBetween(point1: LatLng?, point2: LatLng?): Double {
        if (point1 == null || point2 == null) {
            return 0.0
        }
        val dLat: Double = toRadians(point2.latitude - point1.latitude)
        val dLng: Double = toRadians(point2.longitude - point1.longitude)
        val radLat1 = toRadians(point1.latitude)
        val radLat2 = toRadians(point2.latitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                sin(dLng / 2) * sin(dLng / 2) * cos(radLat1) * cos(radLat2)
        return 2 * atan2(sqrt(h), sqrt(1 - h)) * 6371.0 * 1000
    }


    /**
     * 转换为弧度(radian)
     *
     * @param degree 角度
     */
    private fun toRadians(degree: Double): Double {
        return degree * Math.PI / 180.0
    }
}
