/*
 * Holds the one payment in progress in static state. init stores the host provider and sets up the
 * HTTP client and the pay pages' bridge module. startPayActivity puts the params in ParamsHolder
 * and keeps the callback before opening UniversalPayActivity, and finishPay clears both and then
 * reports. getHost gives null until init has run, and starting a second payment before the first
 * ends replaces the stored callback, so only the newer caller hears an outcome.
 */
package com.kf.universal.open;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.FusionEngine;
import com.didi.payment.base.net.HttpConfig;
import com.didi.payment.base.net.impl.HttpManager;
import com.kf.universal.base.hybrid.PayHybridModule;
import com.kf.universal.base.track.ParamsHolder;
import com.kf.universal.open.callback.PayResultCallback;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.onecar.UniversalPayActivity;

/**
 * The pay SDK's entry: set up once with the pay server's host, then it opens the cashier for a
 * payment and tells the caller how it ended.
 */
public final class UniversalPayAPI {

    /** The pay server's address, read on each request. */
    public interface HostProvider {
        String getHost();
    }

    private static HostProvider sHostProvider;
    private static PayResultCallback sCallback;

    private UniversalPayAPI() {
    }

    /** Sets up the pay requests' client and the bridge module of the pay web pages. */
    public static void init(Context context, HostProvider hostProvider) {
        sHostProvider = hostProvider;
        HttpManager.getInstance().init(context, new HttpConfig());
        // Registered under PayHybridModule's name so the pay web pages can reach it.
        FusionEngine.registerModule(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule.class);
    }

    public static String getHost() {
        return sHostProvider == null ? null : sHostProvider.getHost();
    }

    public static void startPayActivity(FragmentActivity activity, UniversalPayParams params, PayResultCallback callback) {
        // Set before the activity starts, since its onCreate reads the holder and closes at once
        // if it is null.
        ParamsHolder.params.setParams(params);
        sCallback = callback;
        activity.startActivity(new Intent(activity, UniversalPayActivity.class));
    }

    /** Ends the payment in progress; its caller hears the outcome once. */
    public static void finishPay(boolean success) {
        // Taken and cleared before reporting, so a second call, as when the cashier closes and is
        // then destroyed, finds null and reports nothing.
        PayResultCallback callback = sCallback;
        sCallback = null;
        ParamsHolder.params.setParams(null);
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onPaySuccess();
        } else {
            callback.onPayFailure();
        }
    }
}
