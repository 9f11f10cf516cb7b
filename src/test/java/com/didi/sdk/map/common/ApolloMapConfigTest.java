/*
 * Checks that ApolloMapConfig's map-level, fold-strategy and adsorb-rate getters return fixed
 * values when no toggle is stored, and return toggle params once a toggle store file exists. The
 * first test relies on no store file being present under the app's files dir. The second writes
 * that file and refreshes ApolloManager, and only after the refresh do the getters return the new
 * values.
 */
package com.didi.sdk.map.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ApolloManager;
import com.didi.sdk.map.common.base.maputil.ApolloMapConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApolloMapConfigTest {

    @Test
    public void absentTogglesGiveTheCodedDefaults() {
        // With no toggles stored, the normal level key gives 17, the min level key gives 14 and
        // the POI level getter gives 15.
        assertEquals(17f, ApolloMapConfig.getMapLevel(ApolloMapConfig.normalMapLevelKey), 0);
        assertEquals(14f, ApolloMapConfig.getMapLevel(ApolloMapConfig.minMapLevelKey), 0);
        assertEquals(15f, ApolloMapConfig.getShowPoiMapLevel(), 0);
        assertFalse(ApolloMapConfig.isFoldStrategyOn());
        // The drag rate at index 2 and the sync-departure rate at index 0 both come out as 0.05
        // when no toggles are stored.
        assertEquals(0.05f, ApolloMapConfig.getDragAdsorbRate(2), 0);
        assertEquals(0.05f, ApolloMapConfig.getSyncDepartureAdsorbRate(0), 0);
    }

    @Test
    public void presentTogglesGiveTheirParams() throws Exception {
        // The store lives at apollo/gulf_driver.json under the files dir, and mkdirs creates the
        // apollo folder, which a fresh Robolectric app does not have.
        File store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apollo/gulf_driver.json");
        store.getParentFile().mkdirs();
        Files.write(store.toPath(), ("{"
                + "\"map_dropoff_confirm_bestview_maplevel_Android\": {\"allow\": true, \"params\": {\"normal_maplevel\": 18.5}},"
                + "\"map_dropoff_confirm_overlay_maplevel_Android\": {\"allow\": true},"
                + "\"roam_mapPickUpTitle_foldStrategy\": {\"allow\": true},"
                + "\"map_dropoff_confirm_dragmap\": {\"allow\": true, \"params\": {\"max_range\": \"0.08\"}},"
                + "\"map_alter_pickup_point_510\": {\"allow\": true, \"params\": {\"middle_range\": \"0.02\"}}"
                + "}").getBytes(StandardCharsets.UTF_8));
        // The refresh makes ApolloManager read the file written above again, and every assert
        // below depends on it.
        ApolloManager.getInstance().refresh();

        assertEquals(18.5f, ApolloMapConfig.getMapLevel(ApolloMapConfig.normalMapLevelKey), 0);
        // Only the normal level takes 18.5 from the bestview params, while the showPoi key still
        // gives 14 and the POI level getter still gives 15.
        assertEquals(14f, ApolloMapConfig.getMapLevel(ApolloMapConfig.showPoiMapLevelKey), 0);
        assertEquals(15f, ApolloMapConfig.getShowPoiMapLevel(), 0);
        assertTrue(ApolloMapConfig.isFoldStrategyOn());
        // Index 0 takes max_range 0.08 from the dragmap params, index 1 gives 0.01, and index -1
        // falls back to 0.05.
        assertEquals(0.08f, ApolloMapConfig.getDragAdsorbRate(0), 0);
        assertEquals(0.01f, ApolloMapConfig.getDragAdsorbRate(1), 0);
        assertEquals(0.05f, ApolloMapConfig.getDragAdsorbRate(-1), 0);
        // Index 1 returns the middle_range of 0.02 from the pickup-point params, while index 2
        // gives 0.
        assertEquals(0.02f, ApolloMapConfig.getSyncDepartureAdsorbRate(1), 0);
        assertEquals(0f, ApolloMapConfig.getSyncDepartureAdsorbRate(2), 0);
    }
}
