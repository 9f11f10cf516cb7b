/*
 * Sends timing and outcome records for offline-bundle work to CrossPlatformTracker. Three fixed
 * stages (config update, bundle download, unzip) go out as common indicators, and any other named
 * step goes out as an item. Each call builds a fresh TrackModel and a fresh tracker, so no state
 * is kept between reports and calls may come in any order.
 */
package com.didi.mait.sdk.tracking;

import com.didi.crossplatform.track.CrossPlatformTracker;
import com.didi.crossplatform.track.model.EngineItem;
import com.didi.crossplatform.track.model.TrackModel;

public class EngineTracker {

    /**
     * Every report is tagged with the same fixed engine name; only the app id and offline version
     * change from call to call.
     */
    private static TrackModel buildTrackModel(String appId, String offlineVersion) {
        TrackModel trackModel = new TrackModel();
        trackModel.engineName = "Hummer";
        trackModel.appId = appId;
        trackModel.offlineVersion = offlineVersion;
        return trackModel;
    }

    // 更新离线包配置信息打点
    public static void reportUpdateConfig(String appId, String offlineVersion, boolean result, int errcode, long costTime) {
        CrossPlatformTracker tracker = new CrossPlatformTracker(buildTrackModel(appId, offlineVersion));
        // The int error code is sent as its decimal text, so errcode -2 becomes "-2". The download
        // and unzip methods follow the same pattern with their own indicator.
        tracker.trackIndicator(EngineItem.CommonIndicator.UPDATE_CONFIG, result, String.valueOf(errcode), costTime);
    }

    // 下载离线包打点
    public static void reportDownloadBundle(String appId, String offlineVersion, boolean result, int errcode, long costTime) {
        CrossPlatformTracker tracker = new CrossPlatformTracker(buildTrackModel(appId, offlineVersion));
        tracker.trackIndicator(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, result, String.valueOf(errcode), costTime);
    }

    // 解压离线包打点
    public static void reportUnzipBundle(String appId, String offlineVersion, boolean result, int errcode, long costTime) {
        CrossPlatformTracker tracker = new CrossPlatformTracker(buildTrackModel(appId, offlineVersion));
        tracker.trackIndicator(EngineItem.CommonIndicator.UNZIP_BUNDLE, result, String.valueOf(errcode), costTime);
    }

    // 上报项的打点
    public static void reportItem(String appId, String offlineVersion, String itemName, String itemType, boolean result, int errcode, long costTime) {
        EngineItem item = new EngineItem();
        item.name = itemName;
        item.type = itemType;
        item.result = result;
        item.costTime = costTime;
        item.errorCode = String.valueOf(errcode);
        CrossPlatformTracker tracker = new CrossPlatformTracker(buildTrackModel(appId, offlineVersion));
        tracker.trackItem(item);
    }
}
