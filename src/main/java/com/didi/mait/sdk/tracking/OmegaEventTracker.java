/*
 * Reports SDK lifecycle events (init, local install, remote install, module load, relaunch) twice:
 * first to the app's own callback through EventDispatcher, then to OmegaSDK. Each method builds a
 * new parameter map from the key constants below and hands that same map object to both. A
 * callback that changes the map therefore changes what OmegaSDK receives. The event names share
 * the tech_mait_sdk prefix, and the init, install and load names equal those StatReporter uses for
 * its matching events.
 */
package com.didi.mait.sdk.tracking;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class OmegaEventTracker {
    public static final String sdkPrefix = "tech_mait_sdk";
    public static final String initEvent = sdkPrefix + "_init"; // App启动事件
    public static final String localInstallEvent = sdkPrefix + "_local_install"; // 本地安装事件
    public static final String loadEvent = sdkPrefix + "_load"; // 模块加载事件
    public static final String remoteInstallEvent = sdkPrefix + "_remote_install"; // 远程更新事件
    public static final String relaunchEvent = sdkPrefix + "_relaunch"; // 重启事件

    /**
     * These parameter keys are shared by the callback map and the OmegaSDK map, so renaming one
     * changes the field name both consumers see.
     */
    public static final String appIdKey = "app_id";
    public static final String appVersionKey = "app_version";
    public static final String isLastAppCrashKey = "is_last_app_crash";
    public static final String assetsDirKey = "assets_dir";
    public static final String errorCodeKey = "error_code";
    public static final String urlKey = "url";
    public static final String isMandatoryKey = "is_mandatory";
    public static final String timeCostKey = "time_cost";
    public static final String envKey = "env";
    public static final String isSucceedKey = "is_succeed";
    public static final String oldConfigKey = "old_config";
    public static final String curConfigKey = "cur_config";

    public static void reportInit(String appId, String appVersion, boolean isLastAppCrash) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(appVersionKey, appVersion);
        params.put(isLastAppCrashKey, isLastAppCrash);
        EventDispatcher.dispatch(appId, initEvent, params);
        OmegaSDK.trackEvent(initEvent, params);
    }

    public static void reportLocalInstall(String appId, String assetsDir, boolean isLastAppCrash, BundleConfig oldConfig, BundleConfig curConfig, int errcode, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(assetsDirKey, assetsDir);
        params.put(isLastAppCrashKey, isLastAppCrash);
        params.put(errorCodeKey, Integer.valueOf(errcode));
        // String.valueOf turns a null config into the text "null" instead of failing. curConfig
        // falls back to oldConfig, so when both are null, both fields read "null".
        params.put(oldConfigKey, String.valueOf(oldConfig));
        params.put(curConfigKey, curConfig != null ? String.valueOf(curConfig) : String.valueOf(oldConfig));
        params.put(timeCostKey, Long.valueOf(timeCost));
        EventDispatcher.dispatch(appId, localInstallEvent, params);
        OmegaSDK.trackEvent(localInstallEvent, params);
    }

    public static void reportRemoteInstall(String appId, String appVersion, BundleConfig oldConfig, BundleConfig curConfig, int env, int errcode, long timeCost) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(appVersionKey, appVersion);
        params.put(envKey, Integer.valueOf(env));
        params.put(errorCodeKey, Integer.valueOf(errcode));
        params.put(oldConfigKey, String.valueOf(oldConfig));
        params.put(curConfigKey, curConfig != null ? String.valueOf(curConfig) : String.valueOf(oldConfig));
        // The value's type depends on curConfig: it is an Integer built from isMandatory when
        // curConfig is present and Boolean false when it is null, so consumers must accept either
        // type.
        params.put(isMandatoryKey, curConfig != null ? Integer.valueOf(curConfig.isMandatory) : Boolean.valueOf(false));
        params.put(timeCostKey, Long.valueOf(timeCost));
        EventDispatcher.dispatch(appId, remoteInstallEvent, params);
        OmegaSDK.trackEvent(remoteInstallEvent, params);
    }

    public static void reportLoad(String appId, String url, boolean isLastAppCrash, boolean isSucceed, long timeCost) {
        // TextUtils.isEmpty also treats null as empty, so a null url sends nothing to either the
        // callback or OmegaSDK.
        if (TextUtils.isEmpty(url)) { // url为空时不上报
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        params.put(urlKey, url);
        params.put(isLastAppCrashKey, isLastAppCrash);
        params.put(isSucceedKey, isSucceed);
        params.put(timeCostKey, Long.valueOf(timeCost));
        EventDispatcher.dispatch(appId, loadEvent, params);
        OmegaSDK.trackEvent(loadEvent, params);
    }

    public static void reportRelaunch(String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put(appIdKey, appId);
        EventDispatcher.dispatch(appId, relaunchEvent, params);
        OmegaSDK.trackEvent(relaunchEvent, params);
    }
}
