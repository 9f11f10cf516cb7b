/*
 * Groups string keys for assistant actions and events into nested static classes for popups,
 * traffic reports, navigation and suggestions. Each value is its constant's name in lower case, so
 * a string can be matched with equals against these constants. They are compile-time constants, so
 * their values are copied into any class that uses them, and changing one needs those classes
 * rebuilt.
 */
package com.didi.map.sdk.assistant.action;

public class ActionKeys {

    /**
     * Keys for popup outcomes and settings changes. AssistantOmega.reportAction checks a result's
     * action against the literal chat_broadcast, which equals CHAT_BROADCAST, so editing that
     * value here would not change that check.
     */
    public static class PopupEventKeys {
        /**
         * 忽略
         */
        public static final String IGNORE = "ignore";
        /**
         * 弹窗确认操作点击
         */
        public static final String POP_OPT_CONFIRM = "pop_opt_confirm";

        /**
         * 弹窗取消操作点击
         */
        public static final String POP_OPT_CANCEL = "pop_opt_cancel";

        /**
         * 电视模式
         */
        public static final String TELEVI_CHANGE = "televi_change";

        /**
         * 亮度调节
         */
        public static final String BRIGHT_CHANGE = "bright_change";

        /**
         * 音量调节
         */
        public static final String VOLUME_CHANGE = "volume_change";

        /**
         * 地图比例尺切换
         */
        public static final String MAP_SCALE_CHANGE = "map_scale_change";

        /**
         * 地图主题切换
         */
        public static final String MAP_THEME_CHANGE = "map_theme_change";

        /**
         * 唠唠嗑
         */
        public static final String CHAT_BROADCAST = "chat_broadcast";

        /**
         * 展示路线
         */
        public static final String SHOW_NAVI_LINE = "show_navi_line";
        /**
         * 使用中异常
         */
        public static final String EXCEPTION = "exception";

        /**
         * 使用中 - 网络异常
         */
        public static final String EXCEPTION_NET_UNAVAILABLE = "exception_net_unavailable";

        /**
         * 关机
         */
        public static final String SHUTDOWN = "shutdown";
    }

    /**
     * Holds a single key; the other traffic report key, traffic_report_success, is declared in
     * NaviEventKeys instead.
     */
    public static class TrafficReportKeys {
        /**
         * 路况上报-退出
         */
        public static final String TRAFFIC_REPORT_EXIT = "traffic_report_exit";
    }

    /**
     * Navigation keys with no per-constant docs, grouped by blank lines according to their name
     * prefixes.
     */
    public static class NaviEventKeys {

        public static final String ETA_FUNC_START = "eta_func_start";
        public static final String EDA_FUNC_START = "eda_func_start";
        public static final String NAVI_MODE_SWITCH = "navi_mode_switch";
        public static final String NAVI_ROUTE_SWITCH = "navi_route_switch";
        public static final String NAVI_FUNC_START = "navi_func_start";
        public static final String NAVI_FUNC_STOP = "navi_func_stop";
        public static final String NAVI_VIEW_PART = "navi_view_part";
        public static final String NAVI_VIEW_FULL = "navi_view_full";
        public static final String NAVI_VIEW_SWITCH = "navi_view_switch";
        public static final String NAVI_BROADCAST_NEXT = "navi_broadcast_next";
        public static final String NAVI_BROADCAST_CHANGE = "navi_broadcast_change";
        public static final String NAVI_VOICE_ON = "navi_voice_on";
        public static final String NAVI_VOICE_OFF = "navi_voice_off";
        public static final String NAVI_VOICE_MAX = "navi_voice_max";
        public static final String NAVI_TRAFFIC_ON = "navi_traffic_on";
        public static final String NAVI_TRAFFIC_OFF = "navi_traffic_off";
        public static final String NAVI_POI_FUNC_START = "navi_poi_func_start";

        public static final String CHANGE_ROAD = "change_road";
        public static final String REFRESH_ROAD = "refresh_road";
        public static final String NAVI_POSITION_CORRECT = "navi_position_correct";

        /**
         * These ignore, cancel and confirm keys share suffixes with IGNORE, POP_OPT_CANCEL and
         * POP_OPT_CONFIRM in PopupEventKeys, but their values differ, so the two sets never
         * compare equal.
         */
        public static final String NAVI_END_REPLACE_IGNORE = "navi_end_replace_ignore";
        public static final String NAVI_END_REPLACE_CANCEL = "navi_end_replace_cancel";
        public static final String NAVI_END_REPLACE_CONFIRM = "navi_end_replace_confirm";

        /**
         * NAVI_END_REPLACE_NULL is the text navi_end_replace_null, not a Java null, so it can be
         * compared with equals like any other key.
         */
        public static final String NAVI_END_REPLACE_SINGLE = "navi_end_replace_single";
        public static final String NAVI_END_REPLACE_MULTIPLE = "navi_end_replace_multiple";
        public static final String NAVI_END_REPLACE_NULL = "navi_end_replace_null";

        public static final String TRAFFIC_REPORT_REQUEST_POSITION = "traffic_report_request_position";
        public static final String TRAFFIC_REPORT_REQUEST_TYPE = "traffic_report_request_type";
        public static final String ROAD_CONDITION_BROADCAST = "road_condition_broadcast";
        public static final String TRAFFIC_REPORT_SUCCESS = "traffic_report_success";

        public static final String TURN_ON_VOICE_SQUARE = "turn_on_voice_square";
    }

    public static class SuggestKeys {

        public static final String SUG_EXA_FUNC_START = "sug_exa_func_start";
        public static final String REC_FUNC_STAR = "rec_func_star";
        public static final String SUG_FUNC_START = "sug_func_start";
    }

}
