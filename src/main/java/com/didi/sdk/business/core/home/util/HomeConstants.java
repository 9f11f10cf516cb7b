/*
 * Gathers the home module's shared constants: integer codes, bundle and intent parameter keys,
 * action names, message keys, host and port settings, and general defaults. Most fields are
 * compile-time literals. The host and API base fields are instead computed through HostUrlProvider
 * when the interface is first initialized, so that provider must be usable by the time any of
 * those fields is first read.
 */
package com.didi.sdk.business.core.home.util;

import com.didi.sdk.business.api.HostUrlProvider;

public interface HomeConstants {

    int intOne = 1;
    int code313 = 313;
    int code258 = 258;
    String extraPhone = "extra_phone";

    int code280 = 280;
    int code276 = 276;
    int code450 = 450;
    int code260 = 260;


    String paramOid = "params_oid";
    String paramScene = "params_scene";
    String paramFromLat = "params_from_lat";
    String paramFromLng = "params_from_lng";
    String paramNewOrder = "params_new_order";
    String paramOids = "params_oids";
    String paramGoBack = "params_go_back";
    String paramTts = "params_tts";
    String paramMsg = "params_msg";
    String paramPoi = "params_poi";
    String paramRunningOrderResult = "param_running_order_result";
    /**
     * Key under which the end-of-order charge result is passed.
     */
    String paramEndChargeResponse = "params_end_charge_response";//结单相关信息
    String paramPayStatus = "params_pay_status";
    String paramPayTypeText = "params_pay_type_txt";
    String paramCollectInfo = "param_collect_info";
    String paramGopickNewOrder = "params_gopick_new_order";
    String paramOrderType = "params_order_type";


    int code312 = 312;
    int code283 = 283;
    int code3 = 3;

    // actions
    String actionRunningOrderResult = "action_running_order_result";
    String actionGetPayment = "ACTION_GET_PAYMENT";

    String msgActionAnnounce = "msg_action_announce";
    String msgPay = "msg_pay";
    String msgExtraProtobufBytes = "msg_extra_protobuf_bytes";

    // 自定义环境
    String testPassportLoginUrl = "http://auth-qa.example:80/passport/login/";
    String prepassportLoginUrl = "https://auth-pre.example/passport/login/";

    /**
     * This value comes from a method call, so it is not a compile-time constant. It is evaluated
     * once at interface initialization and keeps that value afterwards.
     */
    String epassportHost = HostUrlProvider.getInstance().buildUrl("auth.backend.example");
    String payHost = HostUrlProvider.getInstance().buildUrl("pay.backend.example");
    /**
     * These fields, like apiUrl, apiV2Url and the push fields below, hold plain names rather than
     * addresses, so callers use them as lookup keys.
     */
    String feeDetailUrl = "fee_detail_url";
    String servStandardUrl = "serv_standard_url";
    String passportUrl = "passport_url";
    String dpushHost = "push.backend.example";
    String showDialogCard = "show_dialog_card";

    int socketPort = 25443;
    String fallbackIp = "203.0.113.3";

    /**
     * Each argument here ends with a slash, so the built bases are meant to have relative paths
     * appended.
     */
    String driverApiUrl = HostUrlProvider.getInstance().buildUrl("api.backend.example/biz-api/v1/driver/");
    String hermesApiUrl = HostUrlProvider.getInstance().buildUrl("api.backend.example/biz-api/v1/hermes/");
    String bizApiV1Url = HostUrlProvider.getInstance().buildUrl("api.backend.example/biz-api/v1/");

    String apiUrl = "api_url";

    /**
     * Built the same way as the v1 bases above, but under the v2 path.
     */
    String apiV2OtherBaseUrl = HostUrlProvider.getInstance().buildUrl("api.backend.example/biz-api/v2/other/");
    String apiV2Url = "api_v2_url";
    String apiV2OtherUrl = "api_v2_other_url";

    String pushIp = "push_ip";
    String pushPort = "push_port";
    String pushToken = "push_token";
    String pullType = "pull_type";

    String emptyString = "";

    /**
     * File name of the custom-environment configuration.
     */
    String devConfigFile = "app_dev.txt";

    int defaultLimit = 100;
    int maxRetryCount = 10;
    int negativeOne = -1;
    int zeroFlag = 0;
    /**
     * Holds the same value as intOne.
     */
    int intOneAlt = 1;
}
