/*
 * Converts coordinates from the map package's LatLng type into the common-model LatLng type,
 * either one point or a whole list, copying only latitude and longitude.
 */
package com.didi.sdk.walknavigationline.hundredeightfyofl

import com.didi.map.outer.model.LatLng

class CommonUtil {
    companion object {
        /**
         * 转换地图经纬度为通用经纬度
         */
        fun convertToCommonLatLng(latLng: LatLng): com.didi.common.map.model.LatLng {
            return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
        }

        /**
         * 转换地图经纬度列表为通用经纬度列表
         */
        fun convertToCommonLatLngs(latLngs: List<LatLng>): List<com.didi.common.map.model.LatLng> {
            // The result keeps the input's length and order, and an empty input gives an empty
            // list.
            val list: MutableList<com.didi.common.map.model.LatLng> = ArrayList()
            for (l in latLngs) {
                list.add(convertToCommonLatLng(l))
            }
            return list
        }
    }
}
