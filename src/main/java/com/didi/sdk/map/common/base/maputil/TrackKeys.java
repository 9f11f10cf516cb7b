/*
 * Holds static string constants used as source and event labels and as locale tags, plus an empty
 * marker annotation. They are read without creating an instance.
 */
package com.didi.sdk.map.common.base.maputil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrackKeys {

    public static final String unknownSource = "unknown";
    public static final String defaultSource = "default";

    /**
     * These are language tags in language-region form, joined by a hyphen rather than an
     * underscore.
     */
    public static final String localeZhCn = "zh-CN";
    public static final String localeEnUs = "en-US";

    //lang
    public static final String changeLang = "change_lang";

    public static final String recTabHead = "rec_tab_head";
    public static final String recPoi = "rec_poi";
    public static final String sugListTail = "sug_list_tail";

    public static final String sugPoi = "sug_poi";

    public static final String searchPoi = "search_poi";
    public static final String dragMap = "drag_map";
    public static final String changeCity = "change_city";
    public static final String changeProduct = "change_product";
    public static final String changeSubProduct = "change_sub_product";
    public static final String backToLoc = "back_to_loc";
    public static final String followLocation = "follow_location";
    public static final String clickCardListPoi = "click_card_list_poi";
    public static final String orderAfterStartPoiConfirm = "order_after_start_poi_confirm";
    public static final String locPoiInvalid = "loc_poi_invalid";
    public static final String operationKey = "operation_key";
    public static final String destinationConfirmMode = "destination_confirm_mode";
    public static final String clickPoi = "click_poi";
    public static final String selectFunction = "select_function";


    /**
     * SOURCE retention makes the compiler discard this annotation, so reflection cannot read it at
     * runtime. It declares no elements and carries no value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface EventType {
    }
}
