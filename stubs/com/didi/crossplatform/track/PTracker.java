// Stand-in for the cross-platform engine tracking SDK (outside code): the start and the end of
// each indicator go through OmegaSDK as the event "cross_platform_track", with the tracker's
// context and the caller's extra attributes.
package com.didi.crossplatform.track;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackInfo;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class PTracker {
    private final TrackInfo info;

    public PTracker(TrackInfo info) {
        this.info = info;
    }

    public void trackStart(EngineItem.CommonIndicator indicator, HashMap<String, Object> extra) {
        track(indicator, "start", extra);
    }

    public void trackEnd(EngineItem.CommonIndicator indicator, boolean success, String errorMsg, int errorCode,
                         HashMap<String, Object> extra) {
        Map<String, Object> attrs = new HashMap<>(extra);
        attrs.put("success", success);
        attrs.put("error_msg", errorMsg);
        attrs.put("error_code", errorCode);
        track(indicator, "end", attrs);
    }

    private void track(EngineItem.CommonIndicator indicator, String stage, Map<String, Object> extra) {
        Map<String, Object> attrs = new HashMap<>(extra);
        attrs.put("engine", info.engineName);
        attrs.put("engine_version", info.engineVersion);
        attrs.put("module", info.moduleName);
        attrs.put("module_version", info.moduleVersion);
        attrs.put("resource", info.resource);
        attrs.put("indicator", indicator.name());
        attrs.put("stage", stage);
        OmegaSDK.trackEvent("cross_platform_track", attrs);
    }
}
