/*
 * Checks GeoUtils point comparisons, its distance formula and the coordinate type per map vendor,
 * and also checks MapLevel's padding per zoom level. Points are built directly as LatLng, or as
 * RpcPoi through the poi helper, which fills in only the base_info latitude and longitude.
 */
package com.didi.sdk.map.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.maputil.GeoUtils;
import com.didi.sdk.map.common.base.maputil.MapLevel;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;

public class GeoUtilsTest {

    /**
     * Fills only base_info lat and lng, which is all that isSamePoi compares in these cases.
     */
    private static RpcPoi poi(double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }

    @Test
    public void nearSameAndDistance() {
        LatLng a = new LatLng(39.9, 116.4);
        // An offset of 0.000009 degrees on both axes counts as near, 0.00002 degrees in longitude
        // does not, and a null second point is never near.
        assertTrue(GeoUtils.isNear(a, new LatLng(39.900009, 116.400009)));
        assertFalse(GeoUtils.isNear(a, new LatLng(39.9, 116.40002)));
        assertFalse(GeoUtils.isNear(a, null));
        assertTrue(GeoUtils.isSameLatLng(a, new LatLng(39.9, 116.4)));
        // isSameLatLng needs exact equality, so a latitude change of just 0.000001 already fails.
        assertFalse(GeoUtils.isSameLatLng(a, new LatLng(39.900001, 116.4)));

        assertTrue(GeoUtils.isSamePoi(poi(39.9, 116.4), poi(39.9, 116.4)));
        assertFalse(GeoUtils.isSamePoi(poi(39.9, 116.4), poi(39.9, 116.5)));
        // A poi with no base_info compares as different instead of throwing.
        assertFalse(GeoUtils.isSamePoi(poi(39.9, 116.4), new RpcPoi()));

        // The arguments go longitude then latitude, so this measures one degree along a meridian,
        // about 111189.6 m within 1 m.
        assertEquals(111189.6, GeoUtils.calculateDistance(116.4, 0, 116.4, 1), 1);
        assertEquals("wgs84", GeoUtils.getCoordType(MapVendor.GOOGLE));
        assertEquals("gcj02", GeoUtils.getCoordType(MapVendor.DIDI));
    }

    @Test
    public void paddingPerLevel() {
        assertEquals(30, MapLevel.getMinPadding());
        assertEquals(120, MapLevel.getMaxPadding());
        assertEquals(95, MapLevel.getPaddingForLevel(5));
        assertEquals(60, MapLevel.getPaddingForLevel(15));
        // Level 12 yields a padding of 0, unlike level 5 with 95 and level 15 with 60.
        assertEquals(0, MapLevel.getPaddingForLevel(12));
    }
}
