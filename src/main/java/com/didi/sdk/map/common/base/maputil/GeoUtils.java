/*
 * Compares coordinates and points of interest, and computes great-circle distances on a sphere.
 * isNear tolerates a small difference on each axis, while isSameLatLng and isSamePoi need exact
 * equality. getCoordType picks a coordinate system name from the map vendor.
 */
package com.didi.sdk.map.common.base.maputil;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

public class GeoUtils {

    /**
     * The sphere radius is in meters, so calculateDistance returns meters.
     */
    private static double earthRadius = 6370693.5;
    private static double degToRad = 0.01745329252;

    public static boolean isNear(LatLng latLng1, LatLng latLng2) {
        if (latLng1 != null && latLng2 != null) {
            return isCloseEnough(latLng1.latitude, latLng2.latitude)
                    && isCloseEnough(latLng1.longitude, latLng2.longitude);
        }
        return false;
    }

    public static boolean isSameLatLng(LatLng latLng1, LatLng latLng2) {
        if (latLng1 != null && latLng2 != null) {
            return latLng1.latitude == latLng2.latitude
                    && latLng1.longitude == latLng2.longitude;
        }
        return false;
    }

    public static boolean isSamePoi(RpcPoi lastRpcPoi, RpcPoi currentRpcPoi) {
        if (lastRpcPoi != null && lastRpcPoi.isBaseInfoValid()
                && currentRpcPoi != null && currentRpcPoi.isBaseInfoValid()) {
            return GeoUtils.isSameLatLng(new LatLng(lastRpcPoi.base_info.lat, lastRpcPoi.base_info.lng),
                    new LatLng(currentRpcPoi.base_info.lat, currentRpcPoi.base_info.lng));
        }
        return false;
    }

    /**
     * The tolerance is about 1e-5 degrees, roughly 1.1 m of latitude, and the inclusive check
     * still counts a gap of exactly that value as near.
     */
    private static boolean isCloseEnough(double num1, double num2) {
        return Math.abs(num1 - num2) <= 0.000009999999747378752;
    }    

    /**
     * Uses the spherical law of cosines; note that longitude comes before latitude in each pair.
     * Identical points give a cosine of 1 and a distance of 0.
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {

        double ew1 = degToRad*lng1;
        double ns1 = degToRad*lat1;

        double ew2 = degToRad*lng2;
        double ns2 = degToRad*lat2;

        double distance = Math.sin(ns1)*Math.sin(ns2)+Math.cos(ns1)*Math.cos(ns2)*Math.cos(ew1-ew2);

        // Rounding can push the cosine slightly outside [-1, 1], where Math.acos would return NaN.
        if (distance > 1.0) {
            distance = 1.0;
        } else if (distance < -1.0) {
            distance = -1.0;
        }

        distance = earthRadius * Math.acos(distance);
        return distance;
    }

    public static String getCoordType(MapVendor mapVendor) {
        return mapVendor == MapVendor.GOOGLE ? "wgs84" : "gcj02";
    }
    
}
