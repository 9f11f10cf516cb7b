package com.didi.sdk.business.api.host;

import android.app.Activity;
import android.content.Context;

import com.didichuxing.foundation.spi.annotation.Service;

/**
 * Host app environment, found through the service loader. Callers normally go through
 * HostEnvironmentProxy, which falls back to defaults when no implementation is loaded.
 */
@Service
public interface HostEnvironment {
    Context getContext();

    /**
     * @return String SDK sessionId
     */
    String getSessionId();

    /**
     * @return 当前国际语言
     */
    String getLang();

    /**
     * App用户UID
     *
     * @return String User ID
     */
    String getUserId();

    /**
     * App versionName
     *
     * @return String App VersionName
     */
    String getAppVersion();

    /**
     * @return String Device identifier
     */
    String getDeviceId();

    /**
     * 获取App的类型
     *
     * @return AppType
     */
    int getAppType();

    /**
     * 判断是否需要输出日志
     *
     * @return Debug开关
     */
    boolean isDebug();

    /**
     * @return 经度
     */
    double getLongitude();

    /**
     * @return 纬度
     */
    double getLatitude();

    /**
     * @return 应用运行平台类型
     */
    int getPlatform();

    /**
     * 获取渠道字段
     *
     * @return channel
     */
    String getChannel();

    /**
     * @return level
     */
    String getLevel();

    /**
     * @return media
     */
    String getMedia();

    /**
     * token
     *
     * @return token
     */
    String getToken();

    /**
     * These are two separate accessors. The proxy passes each one through unchanged and returns
     * null without a delegate.
     */
    Activity getTopActivity();

    Activity getCurrentActivity();
    /**
     * 获取当前城市
     *
     * @return String Current City Name
     */
    String getCityName();

    /**
     * @return LoadingDialog工厂
     */
    ILoadingDialogFactory getLoadingDialogFactory();

    /**
     * @return {@link IReceiver}
     */
    IReceiver getReceiver();
}
