package com.didi.sdk.walknavigationline;

import static org.junit.Assert.assertEquals;

import com.didi.map.outer.model.LatLng;
import com.didi.sdk.walknavigationline.hundredeightfyofl.CommonUtil;
import com.didi.sdk.walknavigationline.hundredeightfyofl.DistanceUtil;
import com.didi.sdk.walknavigationline.model.DoubleGeo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WalkNavigationHelpersTest {

    @Test
    public void convertsPointsAndMeasuresMetres() {
        List<com.didi.common.map.model.LatLng> common = CommonUtil.Companion.convertToCommonLatLngs(
                Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.901, 116.4)));
        assertEquals(2, common.size());
        assertEquals(39.901, common.get(1).latitude, 0);
        assertEquals(116.4, common.get(1).longitude, 0);

        assertEquals(111.2, DistanceUtil.INSTANCE.distanceBetween(common.get(0), common.get(1)), 0.1);
        assertEquals(111.2, DistanceUtil.INSTANCE.distanceBetween(new DoubleGeo(39.9, 116.4),
                new DoubleGeo(39.901, 116.4)), 0.5);
        assertEquals(0.0, DistanceUtil.INSTANCE.distanceBetween(common.get(0), null), 0);
    }
}
