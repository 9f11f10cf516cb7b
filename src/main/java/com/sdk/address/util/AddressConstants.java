/*
 * Holds shared constants for the address module: broadcast action names, map-choose type tags,
 * parameter keys, mode and route-type numbers, locale tags and a few tuning values. Most are
 * compile-time finals, but sourceThree, currentStep and pollInterval are plain static fields, so
 * any code in the process can reassign them and every later reader sees the new value.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressConstants {

    public static final int sourceOne = 1;
    public static final int sourceTwo = 2;
    /**
     * Not final, unlike its siblings, so its value can change at run time.
     */
    public static int sourceThree = 3;
    /**
     * Broadcast action names; all share the same "sdk_address_" prefix.
     */
    public static final String addressSelectedAction = "sdk_address_address_selected_action";
    public static final String stationSelectedAction = "sdk_address_station_selected_action";
    public static final String departureSelectedAction = "sdk_address_departure_selected_action";
    public static final String destinationSelectedAction = "sdk_address_destination_selected_action";
    public static final String updateCompanyAddressAction = "sdk_address_update_company_address";
    public static final String finishSugActivityAction = "sdk_address_finish_sug_activity";
    public static final String citySelectedAction = "sdk_address_city_selected_action";
    public static final String citySelectedActionForInner = "sdk_address_city_selected_action_for_inner";
    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";
    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";

    public static final String sugMapChooseType = "sug_map_choose_t";
    public static final String sugBottomMapChooseType = "sug_bottom_map_choose_t";
    public static final String topTabMapChooseType = "top_tab_map_choose_t";
    public static final String recMapChooseType = "rec_map_choose_t";
    public static final String noSugMapChooseType = "no_sug_map_choose_t";

    /**
     * Among the parameter keys after this constant, mapChoosePrePageParam and
     * mapChoosePrePageParamKey hold the same string, so either name reads and writes the same
     * entry.
     */
    public static final String mapAddress = "map-address";
    // 地图选点来源
    public static final String mapChooseTypeParam = "map_choose_type_param";
    // 选点页面类型 模式一或者模式二
    public static final String mapDestinationModeParam = "map_destination_mode_param";
    // 地图选点前页
    public static final String mapChoosePrePageParam = "map_choose_pre_page_param";
    // 地图选点前页
    public static final String mapChoosePrePageParamKey = "map_choose_pre_page_param";

    /**
     * Mode values 1 and 2; the route types below reuse the same numbers, so a mode and a route
     * type cannot be told apart by value alone.
     */
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int maxItemCount = 20;
    public static final int routeTypeOne = 1;
    public static final int routeTypeTwo = 2;

    public static final String searchRecordSwitch = "SEARCH_RECORD_SWITCH";

    public static final String topTipContentSearchEntrance = "top_tip_content_search_entrance";
    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";
    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";
    public static final String dropoffConfirmEntrance = "map_dropoff_confirm_entrance";
    // 当前step
    public static int currentStep = sourceOne;
    public static final String localeZhCn = "zh-CN";
    public static final String localeEnUs = "en-US";

    /**
     * Both flags are compile-time false constants, so javac drops code guarded by them, and
     * turning them on needs a rebuild.
     */
    public static final boolean debugEnabled = false;
    public static final boolean verboseLogging = false;

    /**
     * Mutable and shared by all callers; no unit is stated here.
     */
    public static int pollInterval = 2;

    /**
     * SOURCE retention means the annotation is discarded at compile time, so reflection at run
     * time cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddressSourceDef {
    }
}
