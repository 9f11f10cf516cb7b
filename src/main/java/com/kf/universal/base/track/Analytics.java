/*
 * Sends tracking events to OmegaSDK and adds order fields from the current UniversalPayParams
 * whenever ParamsHolder has them.
 */
package com.kf.universal.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    /**
     * 统计事件
     *
     * @param eventId 事件Id
     */
    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    /**
     * 统计事件
     *
     * @param eventId 事件Id
     * @param args 参数
     */
    public static void trackEvent(String eventId, Map<String, Object> args) {
        UniversalPayParams params = ParamsHolder.params.getParams();
        // With no params, args is sent as given and may be null; otherwise the caller's map is
        // changed in place and these five keys overwrite any entries with the same names.
        if (params != null) {
            if (args == null) {
                args = new HashMap<>();
            }
            args.put("business_id", params.bid);
            args.put("order_id", params.oid);
            args.put("order_status", params.orderStatus);
            args.put("carlevel", params.carLevel);
            // For example, a prepaid order reports source 1 whatever params.source holds.
            args.put("source", params.isPrepay ? 1 : params.source);
        }
        OmegaSDK.trackEvent(eventId, args);
    }
}
