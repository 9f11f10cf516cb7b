/*
 * Map helpers keyed by vendor: a short vendor code, the coordinate system name, a bottom padding
 * for the map, and the straight-line distance between two points.
 */
package com.sdk.address.util;

import android.content.Context;
import android.location.Location;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.util.SystemUtil;

public class MapVendorUtil {

    public static String getVendorCode(MapVendor mapVendor) {
        String mapVendorCode;

        switch (mapVendor) {
            case AMAP:
                mapVendorCode = "amap";
                break;
            case DIDI:
                mapVendorCode = "dmap";
                break;
            case TENCENT:
                mapVendorCode = "tmap";
                break;
            case GOOGLE:
                mapVendorCode = "gmap";
                break;
            // Vendors not listed above map to an empty code.
            default:
                mapVendorCode = "";
        }

        return mapVendorCode;
    }

    public static String getCoordSystem(MapVendor mapVendor) {
        // Only GOOGLE yields "wgs84"; every other vendor yields "gcj02".
        return mapVendor == MapVendor.GOOGLE ? "wgs84" : "gcj02";
    }

    public static Padding createMapPadding(Context context) {
        if (context == null) {
            return new Padding(0, 0, 0, 200);
        } else {
            // The context is only null-checked; the height comes from SystemUtil, so a 2000-pixel
            // screen gives (int) 440.0 = 440.
            return new Padding(0, 0, 0, (int) ((SystemUtil.getScreenHeight() * 0.22)));
        }
    }

    public static double distanceMeters(LatLng pt1, LatLng pt2) {
        float[] distance = new float[1];
        // Location.distanceBetween writes the distance in meters into distance[0], widened here to
        // double.
        Location.distanceBetween(pt1.latitude, pt1.longitude, pt2.latitude, pt2.longitude, distance);
        return distance[0];
    }
}
