// Stand-in for the cross-platform engine's tracker (outside code): each indicator or item is sent
// with its engine, app and offline version as one event of the tracking SDK.
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackModel;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class CrossPlatformTracker {
    public static final String EVENT = "cross_platform_track";

    private final TrackModel model;

    public CrossPlatformTracker(TrackModel model) {
        this.model = model;
    }

    public void trackIndicator(EngineItem.CommonIndicator indicator, boolean result, String errCode, long costTime) {
        EngineItem item = new EngineItem();
        item.name = indicator.name();
        item.type = "indicator";
        item.result = result;
        item.errorCode = errCode;
        item.costTime = costTime;
        trackItem(item);
    }

    public void trackItem(EngineItem item) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("engine", model.engineName);
        attrs.put("app_id", model.appId);
        attrs.put("offline_version", model.offlineVersion);
        attrs.put("name", item.name);
        attrs.put("type", item.type);
        attrs.put("result", item.result);
        attrs.put("error_code", item.errorCode);
        attrs.put("cost_time", item.costTime);
        OmegaSDK.trackEvent(EVENT, attrs);
    }
}
