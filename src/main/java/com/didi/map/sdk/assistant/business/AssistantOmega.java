/*
 * Reports assistant analytics events. Each public static method builds one event through
 * OmegaTracker.newEvent with a fixed event key, adds its parameters and sends it at once. Location
 * parameters pass through formatLocation or formatLatLng, which both give a "longitude,latitude"
 * string or an empty string. Many events add g_BizId "driving" only when BizConfig.isDriving() is
 * true, and some read the product or keywords from Factory.getInstance() at send time. Apart from
 * constants the class keeps no state, so the methods can be called in any order.
 */
package com.didi.map.sdk.assistant.business;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.config.BizConfig;
import com.didi.map.sdk.assistant.log.AssistantLogger;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class AssistantOmega {

    private static final String TAG = "AssistantOmega";

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final String TYPE_ONE_STR = "1";
    public static final String TYPE_TWO_STR = "2";

    /**
     * 上报下载开始
     */
    public static void reportDownloadBegin() {
        // Sends no parameters, so only the event key tells begin apart from success.
        OmegaTracker.newEvent("tech_navi_hmi_didi_assistant_download_begin")
                .send();
    }

    /**
     * 上报下载成功
     */
    public static void reportDownloadSuccess() {
        OmegaTracker.newEvent("tech_navi_hmi_didi_assistant_download_success")
                .send();
    }

    /**
     * 上报导航过程中错误码
     *
     * @param errorCode 错误码
     */
    public static void reportErrorCode(int errorCode) {
        // Unlike most reports here, g_BizId is added every time instead of depending on
        // BizConfig.isDriving().
        OmegaTracker.newEvent("tech__navi_hmi_didi_assistant_bt")
                .addParam("g_BizId", "driving")
                .addParam("errorcode", errorCode)
                .send();
    }

    /**
     * 唤醒打点
     *
     * @param latlng    经纬度
     * @param userId    用户ID
     * @param pageId    页面ID
     * @param method    语音唤醒方式
     * @param sessionId sessionId
     */
    public static void reportActive(RpcPoiBaseInfo latlng, String userId, String pageId, String method, String sessionId) {
        // location is "lng,lat" from the POI, or empty when latlng is null; product is read from
        // Factory each time an event is sent.
        OmegaTracker.EventBuilder eventBuilder = OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_active_en")
                .addParam("location", formatLocation(latlng))
                .addParam("user_id", userId)
                .addParam("page_id", pageId)
                .addParam("method", method)
                .addParam("session_id", sessionId)
                .addParam("product", Factory.getInstance().getProduct());
        // Outside the driving business the g_BizId key is left out of the map entirely, not sent
        // as an empty value.
        if (BizConfig.isDriving()) {
            eventBuilder.addParam("g_BizId", "driving");
        }
        eventBuilder.send();
    }

    /**
     * 监听开关
     *
     * @param latlng    经纬度
     * @param sw        开关
     * @param userId    用户ID
     * @param pageId    页面ID
     * @param method    开关方式
     * @param sessionId sessionId
     */
    public static void reportListenSwitch(RpcPoiBaseInfo latlng, String sw, String userId, String pageId, String method, String sessionId) {
        // The switch value sw is sent under the key text; unlike reportActive, no product is
        // attached.
        OmegaTracker.EventBuilder eventBuilder = OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_listen_sw")
                .addParam("location", formatLocation(latlng))
                .addParam("user_id", userId)
                .addParam("text", sw)
                .addParam("page_id", pageId)
                .addParam("method", method)
                .addParam("session_id", sessionId);
        if (BizConfig.isDriving()) {
            eventBuilder.addParam("g_BizId", "driving");
        }
        eventBuilder.send();
    }

    /**
     * 执行动作
     *
     * @param result       ActionResult对象
     * @param userId       用户ID
     * @param sessionId    sessionId
     * @param action       执行动作名称
     * @param actionResult 执行结果
     */
    public static void reportAction(ActionResult result, String userId, String sessionId, String action, String actionResult) {
        OmegaTracker.EventBuilder eventBuilder = OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_action_bt")
                .addParam("user_id", userId)
                .addParam("session_id", sessionId)
                .addParam("action", action)
                .addParam("action_result", actionResult)
                .addParam("product", Factory.getInstance().getProduct());
        if (BizConfig.isDriving()) {
            eventBuilder.addParam("g_BizId", "driving");
        }
        //唠嗑打点唠嗑类型
        if (result != null && "chat_broadcast".equals(result.action)) {
            String chatpurpose = result.getChatPurpose();
            if (!TextUtils.isEmpty(chatpurpose)) {
                eventBuilder.addParam("chat_purpose", chatpurpose);
            }
        }
        eventBuilder.send();
    }


    /**
     * 退出监听状态
     *
     * @param latLng    经纬度
     * @param pageId    页面ID
     * @param userId    用户ID
     * @param sessionId sessionId
     * @param source    关闭方式
     */
    public static void reportListenExit(RpcPoiBaseInfo latLng, String pageId, String userId, String sessionId, int source) {
        // 关闭方式映射为上报值
        String method;
        // Maps the numeric source to a one-letter method: 1 gives "v", 2 gives "c", 4 gives "f",
        // and every other value, including 0 and 3, falls to "a".
        switch (source) {
            case 1:
                method = "v";
                break;
            case 2:
                method = "c";
                break;
            case 4:
                method = "f";
                break;
            default:
                method = "a";
                break;
        }
        // The log prints the raw source number, not the mapped letter, so source 2 is logged as
        // method:2 while the event carries "c".
        AssistantLogger.getInstance().log(TAG, "didiAssistantCloseReport:" +
                "session_id:" + sessionId +
                ", method:" + source);

        OmegaTracker.EventBuilder eventBuilder = OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_listen_ex")
                .addParam("location", formatLocation(latLng))
                .addParam("user_id", userId)
                .addParam("session_id", sessionId)
                .addParam("method", method)
                .addParam("page_id", pageId);

        if (BizConfig.isDriving()) {
            eventBuilder.addParam("g_BizId", "driving");
        }
        // Keywords are fetched from Factory at send time; if they are null or empty, text is left
        // out of the event.
        String keys = Factory.getInstance().getKeywords();
        if (!TextUtils.isEmpty(keys)) {
            eventBuilder.addParam("text", keys);
        }

        eventBuilder.send();

    }

    /**
     * 图标出现
     *
     * @param userId    用户ID
     * @param latitude  纬度
     * @param longitude 经度
     * @param pageId    页面ID
     */
    public static void reportIconShow(String userId, double latitude, double longitude, String pageId) {
        AssistantLogger.getInstance().log(TAG, "didiAssistantIconShow page_id:" + pageId);
        // Uses the same event key as reportIconShowMic, but this variant sends no micpermission or
        // product.
        OmegaTracker.EventBuilder eventBuilder = OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_sw")
                .addParam("user_id", userId)
                .addParam("location", formatLatLng(latitude, longitude))
                .addParam("page_id", pageId);
        if (BizConfig.isDriving()) {
            eventBuilder.addParam("g_BizId", "driving");
        }
        eventBuilder.send();
    }

    /**
     * 图标出现
     *
     * @param userId         用户ID
     * @param latitude       纬度
     * @param longitude      经度
     * @param pageId         页面ID
     * @param micpermission  是否有麦克风权限 1:有 0:无
     * @param baiduisSupport 产品标识
     */
    public static void reportIconShowMic(String userId, double latitude, double longitude, String pageId, boolean micpermission, int baiduisSupport) {
        AssistantLogger.getInstance().log(TAG, "didiAssistantIconShow page_id:" + pageId);
        // micpermission is sent as 1 or 0. The int baiduisSupport is sent under product, the key
        // that reportActive fills from Factory.
        OmegaTracker.EventBuilder eventBuilder = OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_sw")
                .addParam("user_id", userId)
                .addParam("location", formatLatLng(latitude, longitude))
                .addParam("page_id", pageId)
                .addParam("micpermission", micpermission ? 1 : 0)
                .addParam("product", baiduisSupport);
        if (BizConfig.isDriving()) {
            eventBuilder.addParam("g_BizId", "driving");
        }
        eventBuilder.send();
    }


    /**
     * 格式化经纬度
     *
     * @param latlng 经纬度
     * @return string
     */
    private static String formatLocation(RpcPoiBaseInfo latlng) {
        // A null POI gives an empty location instead of throwing.
        if (latlng == null) {
            return "";
        }

        // Longitude comes first: lng 116.3 and lat 39.9 give "116.3,39.9".
        return latlng.lng + "," + latlng.lat;
    }

    /**
     * 上报助手异常
     *
     * @param code    错误码
     * @param message 错误消息
     */
    public static void reportAssistantError(int code, String message) {
        AssistantLogger.getInstance().log(TAG, "didiAssistanceReportError:type:" + code + ", desc:" + message);
        // type carries the numeric code and desc the message; both are written to the assistant
        // log before the event is sent.
        OmegaTracker.newEvent("tech_navi_android_assistant_error")
                .addParam("type", code)
                .addParam("desc", message)
                .send();
    }

    /**
     * 格式化经纬度
     *
     * @param latitude  维度
     * @param longitude 经度
     * @return string
     */
    private static String formatLatLng(double latitude, double longitude) {
        // If either coordinate is exactly 0, the location is treated as absent and sent as an
        // empty string, so a point with latitude 0 is also sent empty.
        if (latitude == 0 || longitude == 0) {
            return "";
        }

        // Same longitude-first order as formatLocation: formatLatLng(39.9, 116.3) returns
        // "116.3,39.9", using double's default string form.
        return longitude + "," + latitude;
    }


    /**
     * 异常原因
     *
     * @param reason 原因
     * @param userId 用户ID
     */
    public static void reportExceptionReason(int reason, String userId) {
        AssistantLogger.getInstance().log(TAG, "didiAssistanceReportExceptionReason:reason:" + reason);
        // Sends the reason code and user id only; no location and no business flag are attached.
        OmegaTracker.newEvent("tech_map_assistant_exception_reason")
                .addParam("reason", reason)
                .addParam("user_id", userId)
                .send();
    }

    /**
     * 录音来源打点
     */
    public static void reportRecordRelease(String method, boolean isVoice) {
        AssistantLogger.getInstance().log(TAG, "didiAssistantOnRecordRelease");
        // isVoice is sent under outer as a boolean, not converted to 1 or 0 as micpermission is in
        // reportIconShowMic.
        OmegaTracker.newEvent("tech_map_assistant_record_source")
                .addParam("method", method)
                .addParam("outer", isVoice)
                .send();
    }

    /**
     * 进入目标页面
     */
    public static void reportTargetEntry(String userId, String time, double lat, double lng, String from_page_id, String target_page_id, String target_type) {
        // Callers pass lat before lng, matching formatLatLng's parameter order. g_menuid is always
        // "driving" here, whatever BizConfig says.
        OmegaTracker.newEvent("pub_navi_voiceassistant_target_en")
                .addParam("user_id", userId)
                .addParam("time", time)
                .addParam("location", formatLatLng(lat, lng))
                .addParam("from_page_id", from_page_id)
                .addParam("target_page_id", target_page_id)
                .addParam("target_type", target_type)
                .addParam("g_menuid", "driving")
                .send();
    }

    /**
     * 唤醒错误打点
     */
    public static void reportWakeSceneError(int errorcode) {
        OmegaTracker.newEvent("tech_map_assistant_wakescene_error")
                .addParam("errorcode", errorcode)
                .send();
    }

    /**
     * 改变目的地
     */
    public static void reportChangeDestination(String passenger_id, String tripid, String poi_type, String action_type) {
        // Sends its four strings unchanged, with no location and no user id.
        OmegaTracker.newEvent("pub_navi_voiceassistant_changedestination_en")
                .addParam("passenger_id", passenger_id)
                .addParam("tripid", tripid)
                .addParam("poi_type", poi_type)
                .addParam("action_type", action_type)
                .send();
    }

    /**
     * 导航页引导展示
     */
    public static void reportGuideShow(double lat, double lng, String userId, String text) {
        // reportGuideShow and reportGuideShowHome send the same event key and differ only in
        // page_id, navi versus homepage.
        OmegaTracker.newEvent("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .addParam("text", text)
                .addParam("page_id", "navi")
                .send();
    }

    /**
     * 导航页引导点击
     */
    public static void reportGuideClick(double lat, double lng, String userId, String text) {
        // Shares its event key with reportGuideClickHome; only page_id navi versus homepage
        // separates the two.
        OmegaTracker.newEvent("driver_navi_hmi_didi_assistant_guide_ck")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .addParam("text", text)
                .addParam("page_id", "navi")
                .send();
    }

    /**
     * 首页引导点击
     */
    public static void reportGuideClickHome(double lat, double lng, String userId, String text) {
        OmegaTracker.newEvent("driver_navi_hmi_didi_assistant_guide_ck")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .addParam("text", text)
                .addParam("page_id", "homepage")
                .send();
    }

    /**
     * 首页引导展示
     */
    public static void reportGuideShowHome(double lat, double lng, String userId, String text) {
        OmegaTracker.newEvent("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .addParam("text", text)
                .addParam("page_id", "homepage")
                .send();
    }

    /**
     * 气泡展示
     */
    public static void reportPopupShow(double lat, double lng, String userId) {
        // The popup show, click and expose reports carry the same two parameters, location and
        // user id, and differ only in event key.
        OmegaTracker.newEvent("pub_driver_navi_hmi_didi_assistant_popup_sw")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .send();
    }

    /**
     * 气泡点击
     */
    public static void reportPopupClick(double lat, double lng, String userId) {
        OmegaTracker.newEvent("pub_driver_navi_hmi_didi_assistant_popup_ck")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .send();
    }

    /**
     * 气泡曝露
     */
    public static void reportPopupExpose(double lat, double lng, String userId) {
        OmegaTracker.newEvent("pub_driver_navi_hmi_didi_assistant_popup_ex")
                .addParam("location", formatLatLng(lat, lng))
                .addParam("user_id", userId)
                .send();
    }


    /**
     * 绕路 的点击打点
     */
    public static void reportOutway() {
        // Sends the event key with no parameters.
        OmegaTracker.newEvent("pub_navi_hmi_didi_assistant_outway_bt")
                .send();
    }

    /**
     * http/https请求失败上报
     */
    public static void reportHttpFail(String interfaceName, int errorCode) {
        // interfaceName is sent under name and the error code under type.
        OmegaTracker.newEvent("tech_map_http_res_fail")
                .addParam("name", interfaceName)
                .addParam("type", errorCode)
                .send();
    }

}
