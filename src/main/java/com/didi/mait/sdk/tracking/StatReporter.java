/*
 * Reports SDK lifecycle and module events to a stats endpoint over HTTP. Each report method fills
 * an attribute map, serializes it with toJson and puts that string into the common map from
 * buildBaseParams. It then hands the map to send, which serializes the whole map again and posts
 * it asynchronously through one shared OkHttpClient. The channel argument is passed down to the
 * helpers that pick the tracker name, URL and referer, but each helper returns the same value for
 * every channel. Nothing is returned to callers, and network failures are only logged.
 */
package com.didi.mait.sdk.tracking;

import android.text.TextUtils;
import android.util.Log;

import com.didi.mait.sdk.Mait;
import com.didi.sdk.business.api.HostUrlProvider;
import com.didi.mait.sdk.bean.BundleConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds the parameter map for each SDK event. Every report method turns its own attributes into
 * one JSON string and stores it under "attrs", next to the common fields from buildBaseParams,
 * and sends the map as JSON to the stat URL.
 */
public class StatReporter {

    /**
     * trackerName serves both as the pn value in every event and as the log tag when a send fails.
     */
    public static final String trackerName = "mait_tracker";
    private static final String sdkEventPrefix = "tech_mait_sdk";
    public static final String trackerKey = "mait_tracker";
    public static final String baseUrl = "https://stats.example";
    public static final String hostUrl = "https://stats.example";
    private static final String statUrl = hostUrl + "/golden/stat";

    // StatParams key
    private static final String moduleIdKey = "module_id";
    private static final String attrsKey = "attrs";
    private static final String eKey = "e";
    private static final String uaKey = "ua";
    private static final String osTypeKey = "ot";
    private static final String pnKey = "pn";
    private static final String urlKey = "url";

    // StatAttrs key
    private static final String appIdKey = "app_id";
    private static final String nativeVersionKey = "native_version";
    private static final String staticVersionKey = "static_version";
    private static final String moduleVersionKey = "module_version";
    private static final String modulesKey = "modules";
    private static final String statusKey = "status";

    // StatEvent name
    private static final String initEvent = sdkEventPrefix + "_init"; // 启动事件
    private static final String localInstallEvent = sdkEventPrefix + "_local_install"; // 本地安装事件
    private static final String remoteDownloadEvent = sdkEventPrefix + "_remote_download"; // 远程模块下载事件
    private static final String remoteInstallEvent = sdkEventPrefix + "_remote_install"; // 远程模块安装事件
    private static final String curConfigEvent = sdkEventPrefix + "_cur_config"; // 打点当前config版本
    private static final String loadEvent = sdkEventPrefix + "_load"; // 模块加载事件
    private static final String moduleDownloadEvent = sdkEventPrefix + "_module_download"; // 模块下载事件
    private static final String moduleInstallEvent = sdkEventPrefix + "_module_install"; // 模块安装事件
    private static final String moduleCancelInstallEvent = sdkEventPrefix + "_module_cancel_install"; // 模块取消安装事件

    /**
     * 0 is put where a module id is missing and as a success status; -1 is the failure status in
     * the derived status fields.
     */
    private static final int zeroValue = 0;
    private static final int failStatus = -1;

    // 序列化失败时返回空串
    private static String toJson(Object body) {
        String result = "";
        try {
            result = new Gson().toJson(body);
        } catch (Exception ignore) {
        }
        return result;
    }

    private static Map<String, String> buildHeaders(int channel) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The referer comes from getHostUrl, which returns the same host for every channel.
        headers.put("referer", getHostUrl(channel));
        return headers;
    }

    /**
     * Every event carries these top-level fields: the tracker name, the user agent read from Mait
     * at call time, a fixed os type and the event name. Callers add attrs, and reportLoad also
     * adds url.
     */
    private static Map<String, Object> buildBaseParams(String eventName, int channel) {
        Map<String, Object> params = new HashMap<>();
        params.put(pnKey, getTrackerName(channel));
        params.put(uaKey, Mait.userAgent);
        params.put(osTypeKey, "android");
        params.put(eKey, eventName);
        return params;
    }

    // 拼接为 "id:version" 并以逗号分隔
    public static String describeModules(BundleConfig config) {
        // For example, modules a/1 and b/2 build "a:1,b:2,", and the trailing comma is cut to give
        // "a:1,b:2". A null config, a null list or an empty list gives an empty string, which the
        // isEmpty check leaves as is, so substring never gets a negative end.
        String ret = "";
        if (config != null && config.modules != null) {
            for (BundleConfig.Module module : config.modules) {
                ret = ret + module.id + ":" + module.version + ",";
            }
        }
        if (!TextUtils.isEmpty(ret)) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    // 事件1：App启动
    public static void reportInit(String appId, String nativeVersion, int status, int channel) {
        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(initEvent, channel);
        // attrs holds a JSON string. In the posted body it appears as an escaped string inside the
        // outer JSON object, so the receiver must parse it a second time.
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件2：本地安装
    public static void reportLocalInstall(String appId, String nativeVersion, BundleConfig prevConfig, BundleConfig curConfig, int status, int errcode, int channel) {
        // 状态码为-100和-101时不打点
        if (status == -100 || status == -101) {
            return;
        }
        // The version falls back from curConfig to prevConfig to empty. For example, an install
        // with curConfig null and prevConfig at version 3 reports 3.
        String staticVersion;
        if (curConfig != null) {
            staticVersion = curConfig.version;
        } else if (prevConfig != null) {
            staticVersion = prevConfig.version;
        } else {
            staticVersion = "";
        }

        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, staticVersion);
        attrsMap.put(statusKey, status);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(localInstallEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件3：远程模块下载
    public static void reportRemoteDownload(String appId, String nativeVersion, BundleConfig prevConfig, int status, int channel) {
        String staticVersion;
        if (prevConfig != null) {
            staticVersion = prevConfig.version;
        } else {
            staticVersion = "";
        }

        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, staticVersion);
        attrsMap.put(modulesKey, describeModules(prevConfig));
        // The status attribute comes from prevConfig rather than from the status argument: it is 0
        // when a config exists and -1 when it is null.
        attrsMap.put(statusKey, prevConfig != null ? zeroValue : failStatus);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(remoteDownloadEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件4：远程模块安装
    public static void reportRemoteInstall(String appId, String nativeVersion, BundleConfig prevConfig, BundleConfig curConfig, int status, int errcode, int channel) {
        // 状态码为-121时不打点
        if (status == -121) {
            return;
        }
        String staticVersion;
        if (curConfig != null) {
            staticVersion = curConfig.version;
        } else if (prevConfig != null) {
            staticVersion = prevConfig.version;
        } else {
            staticVersion = "";
        }

        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, staticVersion);
        // Modules are described from the same config that supplied staticVersion, so the version
        // and the module list always come from one config. When both configs are null, both fields
        // are empty.
        attrsMap.put(modulesKey, describeModules(curConfig != null ? curConfig : prevConfig));
        attrsMap.put(statusKey, status);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(remoteInstallEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件5：当前离线包版本号
    public static void reportCurConfig(String appId, String nativeVersion, BundleConfig curConfig, int status, int channel) {
        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        // Only the version is reported here; a null curConfig yields an empty static_version.
        attrsMap.put(staticVersionKey, curConfig != null ? curConfig.version : "");
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(curConfigEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件6：模块加载
    public static void reportLoad(String appId, String nativeVersion, BundleConfig curConfig, String url, BundleConfig.Module module, int status, int channel) {
        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, curConfig != null ? curConfig.version : "");
        // With no module, module_id becomes the integer 0, module_version becomes an empty string
        // and status is -1. With a module, status is 0, so this status reflects only whether a
        // module was given.
        attrsMap.put(moduleIdKey, module != null ? module.id : zeroValue);
        attrsMap.put(moduleVersionKey, module != null ? module.version : "");
        attrsMap.put(statusKey, module != null ? zeroValue : failStatus);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(loadEvent, channel);
        // url is the only event-specific value placed at the top level rather than inside attrs.
        params.put(urlKey, url);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件7：模块安装
    public static void reportModuleInstall(String appId, String nativeVersion, BundleConfig curConfig,
                                           BundleConfig.Module module, int status, int errcode, int channel) {
        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, curConfig != null ? curConfig.version : "");
        attrsMap.put(moduleIdKey, module != null ? module.id : zeroValue);
        attrsMap.put(moduleVersionKey, module != null ? module.version : "");
        // Unlike reportLoad, this method passes the caller's status through unchanged.
        attrsMap.put(statusKey, status);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(moduleInstallEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件8：模块下载
    public static void reportModuleDownload(String appId, String nativeVersion, String staticVersion,
                                            BundleConfig.Module module, boolean succ, int errcode, int channel) {
        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, staticVersion);
        attrsMap.put(moduleIdKey, module != null ? module.id : zeroValue);
        attrsMap.put(moduleVersionKey, module != null ? module.version : "");
        // succ maps to 0 and failure to -1, the same codes the other derived status fields use.
        attrsMap.put(statusKey, succ ? zeroValue : failStatus);
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(moduleDownloadEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    // 事件9：模块取消安装
    public static void reportModuleCancelInstall(String appId, String nativeVersion, BundleConfig curConfig,
                                                 BundleConfig.Module module, int errcode, int channel) {
        // This event carries no status attribute, only identity and version fields.
        Map attrsMap = new HashMap();
        attrsMap.put(appIdKey, appId);
        attrsMap.put(nativeVersionKey, nativeVersion);
        attrsMap.put(staticVersionKey, curConfig != null ? curConfig.version : "");
        attrsMap.put(moduleIdKey, module != null ? module.id : zeroValue);
        attrsMap.put(moduleVersionKey, module != null ? module.version : "");
        String attrs = toJson(attrsMap);

        Map<String, Object> params = buildBaseParams(moduleCancelInstallEvent, channel);
        params.put(attrsKey, attrs);
        send(params, channel);
    }

    /**
     * One client is shared by all reports, so calls reuse its connection pool and dispatcher
     * threads. It is created when the class loads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    // 以 JSON 发送到统计地址，失败只记日志
    private static void send(Map<String, Object> params, int channel) {
        // The body is serialized before the request is queued, so later changes to params do not
        // alter what is sent. The failure log still reads e from the same map.
        Request.Builder request = new Request.Builder().url(getStatUrl(channel))
                .post(RequestBody.create(toJson(params), MediaType.get("application/json")));
        for (Map.Entry<String, String> header : buildHeaders(channel).entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // enqueue returns at once and the callbacks run on OkHttp's worker threads, so the network
        // never blocks callers.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(trackerName, "stat " + params.get(eKey) + " not sent", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection back to the pool. The body is never
                // read, so the server's reply is ignored.
                response.close();
            }
        });
    }

    // 所有通道使用相同的配置
    private static String getTrackerName(int channel) {
        return trackerName;
    }

    // 统计地址经 HostUrlProvider 生成，开发配置文件可将其指向本机
    private static String getStatUrl(int channel) {
        // Strips the scheme and "://" from statUrl and passes the remaining host and path to
        // HostUrlProvider, whose result becomes the request URL. For an https address, indexOf
        // returns 5, so the substring starts at 8, the first character of the host. channel is not
        // used.
        return HostUrlProvider.getInstance().buildUrl(statUrl.substring(statUrl.indexOf("://") + 3));
    }

    private static String getHostUrl(int channel) {
        return hostUrl;
    }
}
