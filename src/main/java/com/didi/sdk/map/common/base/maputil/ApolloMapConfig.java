/*
 * Reads map zoom levels, a POI overlay zoom threshold, a title-folding switch and drag snapping
 * rates from remote experiment toggles. It falls back to hard-coded constants whenever a toggle
 * does not allow the experiment. Each static method looks up its own named toggle through
 * ToggleCenter on every call, so nothing is cached here. The key constants are parameter names for
 * getMapLevel and getShowPoiMapLevel, and the float constants serve both as fallbacks and as
 * parameter defaults.
 */
package com.didi.sdk.map.common.base.maputil;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.ToggleCenter;

public class ApolloMapConfig {

    public static final String TAG = ApolloMapConfig.class.getSimpleName();

    public static final String normalMapLevelKey = "normal_maplevel";
    public static final String minMapLevelKey = "min_maplevel";
    public static final String showPoiMapLevelKey = "show_poi_maplevel";
    
    public static final float minMapLevel = 14.0f;
    public static final float showPoiMapLevel = 15.0f;
    /**
     * Returned for a null or empty key, and the fallback for the normal key.
     */
    private static final float defaultMapLevel = 17.0f;
    /**
     * Rate kept when the drag toggle is off or the drag count is negative.
     */
    private static final float defaultAdsorbRate = 0.05f;
    /**
     * 获取apollo 地图级别
     */
    public static float getMapLevel(String key) {
        if (TextUtils.isEmpty(key)) {
            return defaultMapLevel;
        }
        Toggle toggle =
                ToggleCenter.getToggle("map_dropoff_confirm_bestview_maplevel_Android");
        if (toggle.allow()) {
            // Only the normal key falls back to 17; every other key falls back to 14, including
            // unrecognized ones. For example, getMapLevel("MIN_MAPLEVEL") with the toggle off
            // returns 14.0, because matching ignores case.
            if (normalMapLevelKey.equalsIgnoreCase(key)) {
                return toggle.getExperiment().getParam(key, defaultMapLevel).floatValue();
            } else {
                return toggle.getExperiment().getParam(key, minMapLevel).floatValue();
            }
        } else {
            if (normalMapLevelKey.equalsIgnoreCase(key)) {
                return defaultMapLevel;
            } else {
                return minMapLevel;
            }
        }
    }

    /**
     * 获取apollo 地图缩放到多大后显示poi覆盖物的地图级别
     */
    public static float getShowPoiMapLevel() {
        Toggle toggle =
                ToggleCenter.getToggle("map_dropoff_confirm_overlay_maplevel_Android");
        if (toggle.allow()) {
            return toggle.getExperiment().getParam(showPoiMapLevelKey, showPoiMapLevel).floatValue();
        } else {
            return showPoiMapLevel;
        }
    }

    /**
     * 是否折叠文案
     */
    public static boolean isFoldStrategyOn() {
        return ToggleCenter.getToggle("roam_mapPickUpTitle_foldStrategy").allow();
    }


    /**
     * 获取apollo 配置的地图拖动吸附距离
     *
     * @param mapdragTimes 地图移动次数的
     */
    public static float getDragAdsorbRate(int mapdragTimes) {
        Toggle toggle =
                ToggleCenter.getToggle("map_dropoff_confirm_dragmap");
        float nearestRate = defaultAdsorbRate;
        if (toggle.allow()) {
            // Zero drags reads max_range, one reads middle_range, and more than one reads
            // min_range; a negative count matches no branch and keeps 0.05. Float.parseFloat
            // throws NumberFormatException if the configured value is not a number.
            if (mapdragTimes == 0) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragTimes == 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", "0.01"));
            } else if (mapdragTimes > 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", "0.01"));
            }
        }

        LogUtil.log(TAG, "getAdosorbRate-toggle.allow()=" + toggle.allow() + "--nearestRate=" + nearestRate
                + "--mapdragTimes=" + mapdragTimes);

        return nearestRate;
    }

    /**
     * 获取apollo 配置的地图拖动吸附距离
     *
     * @param mapdragTimes 地图移动次数的
     */
    public static float getSyncDepartureAdsorbRate(int mapdragTimes) {
        Toggle toggle =
                ToggleCenter.getToggle("map_alter_pickup_point_510");
        float nearestRate = defaultAdsorbRate;
        if (toggle.allow()) {
            if (mapdragTimes == 0) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("max_range", "0.05"));
            } else if (mapdragTimes == 1) {
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("middle_range", "0.01"));
            } else if (mapdragTimes > 1) {
                // This has the same tiering as getDragAdsorbRate but under its own toggle, and
                // here min_range defaults to 0.00, so two or more drags give a rate of zero unless
                // configured.
                nearestRate = Float.parseFloat(toggle.getExperiment().getParam("min_range", "0.00"));
            }
        }

        LogUtil.log(TAG, "getSyncDepartureAdosorbRate-toggle.allow()=" + toggle.allow() + "--nearestRate=" + nearestRate
                + "--mapdragTimes=" + mapdragTimes);

        return nearestRate;
    }
}
