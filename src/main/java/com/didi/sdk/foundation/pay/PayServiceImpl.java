/*
 * Starts pay screens through the universal pay SDK and reports each outcome to the caller's
 * callback. init registers a params provider that adds source, channel, app id and the user token
 * to SDK requests, and gives the SDK a host supplier. performPay then takes the current activity,
 * builds UniversalPayParams from user data plus the optional PayParamProvider, and launches the
 * SDK. An invalid activity and any thrown exception both end in onFailure. The PayConfig used by
 * init is the business API type imported here, not this package's constants class.
 */
package com.didi.sdk.foundation.pay;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PayConfig;
import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.api.PayTracker;
import com.didi.sdk.business.api.UserManager;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didichuxing.foundation.service.annotation.ServiceProvider;
import com.kf.universal.base.bridge.CommonParams;
import com.kf.universal.base.bridge.provider.ContextParams;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.PayResultCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers this class as the PayService implementation for service lookup.
 */
@ServiceProvider(value = PayService.class)
public class PayServiceImpl implements PayService {

    private static final String TAG = "PayService -> ";

    /**
     * Null until setParamProvider runs; while it is null, pay params carry no wx app id, terminal,
     * host or theme.
     */
    private PayParamProvider paramProvider;

    /**
     * Static, so all instances share it; the ConcurrentHashMap backing allows concurrent add and
     * remove, and it rejects a null listener with a NullPointerException.
     */
    static final Set<PayListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<PayListener, Boolean>());

    /**
     * Sets up the pay SDK: its requests carry the config's source type, channel id and app id with
     * the user's token, and go to the config's host, each read from the provider when used.
     */
    @Override
    public void init(final PayConfig.Provider provider) {
        CommonParams.getInstance().addProvider(new ContextParams() {
            @Override
            public HashMap<String, Object> getParams(Context context) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("source_type", provider.getSourceType());
                params.put("channel_id", provider.getChannelId());
                params.put("app_id", provider.getAppId());
                return params;
            }

            @Override
            public String getToken(Context context) {
                return UserManager.getInstance().getToken();
            }
        });
        UniversalPayAPI.init(ContextProviderService.getInstance().getAppContext(), provider::getHost);
    }

    @Override
    public void setParamProvider(PayParamProvider paramProvider) {
        this.paramProvider = paramProvider;
    }

    @Override
    public void performPay(String outTradeId, int source, final String channel, final PayCallback callback) {
        final FragmentActivity activity = ContextProviderService.getInstance().getActivity();
        // When ActivityUtils rejects the current activity, the callback gets onFailure and no pay
        // screen is started.
        if (ActivityUtils.isActivityInvalid(activity)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        try {
            // buildPayParams runs inside the try, so a bad access key id reaches the callback as
            // onFailure instead of crashing.
            UniversalPayAPI.startPayActivity(activity, buildPayParams(outTradeId, source), new PayResultCallback() {
                @Override
                public void onPaySuccess() {
                    // The channel is recorded only on success; a failure leaves PayTracker
                    // untouched.
                    PayTracker.getInstance().recordChannel(channel);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onPayFailure() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            // Any Exception from building params or starting the SDK is logged and turned into
            // onFailure; a null callback is skipped.
            Logger.getInstance().error(TAG, "Failed to performPay. ", e);
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void addListener(PayListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PayListener listener) {
        listeners.remove(listener);
    }

    private UniversalPayParams buildPayParams(String outTradeId, int source) {
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = outTradeId;
        params.source = source;
        // Set access key id and token
        params.accessKeyId = Integer.parseInt(AppInfoService.getInstance().getAccessKeyId());
        params.outToken = UserManager.getInstance().getToken();

        // Set optional fields.
        if (paramProvider != null) {
            // These fields are read from paramProvider on every call, so a provider set after init
            // still applies to later payments.
            params.wxAppId = paramProvider.getWxAppId();
            params.tcTerminal = paramProvider.getTcTerminal();
            // Set host from cityId
            params.host = HostProvider.getInstance().getHost(paramProvider.getCityId());
            // Set themeType
            params.theme = mapTheme(paramProvider.getThemeType());
        }
        return params;
    }

    /**
     * Theme 1 stays 1; every other value, such as 0 or 3, becomes 2.
     */
    private int mapTheme(int themeType) {
        switch (themeType) {
            case 1:
                return 1;
            default:
                return 2;
        }
    }
}
