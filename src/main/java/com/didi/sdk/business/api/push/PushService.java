/*
 * Owns the push link and routes pushed messages. init stores the config, reloads the SPI listeners
 * and hooks the transport's receiver and state callbacks, both posted to the main thread. It then
 * connects either at once or through an IdleWorker, depending on the toggle. connect shows
 * CONNECTING and asks the transport to connect. State changes update one notification whose titles
 * come from the config. dispatch gives each message to type-matched DiPushListeners, then
 * CommonDiPushListeners, then DmcDiPushManager. init must run before any other method that reads
 * config.
 */
package com.didi.sdk.business.api.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.api.hundredeightfyofl.CommonDiPushListener;
import com.didi.sdk.business.api.hundredeightfyofl.OnStartPushListener;
import com.didi.sdk.business.api.hundredeightfyofl.PushConfig;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.foundation.push.didi.util.IdleWorker;
import com.didi.sdk.foundation.push.didi.util.PushIdleActionApollo;
import com.didi.sdk.tools.utils.UiThreadHandler;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.push.PushTransport;
import com.squareup.wire.Wire;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The push channel. It links to the config's push host through the push transport, at the main
 * thread's first idle where the toggle allows that on this device, and shows the link state in a
 * notification titled by the config's provider (none for an empty title). Each pushed message goes,
 * on the main thread, to the listeners of its type: the DiPushListeners and CommonDiPushListeners
 * that SPI names and the DMC listeners of DmcDiPushManager.
 */
public class PushService {

    private static final String TAG = "PushService";
    /**
     * The notification channel used on Android 8 and later.
     */
    private static final String CHANNEL_ID = "push_link";
    /**
     * One fixed id, so each state replaces the previous notification.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Link states, used only to pick the notification title.
     */
    private static final int CONNECTING = 0;
    private static final int CONNECTED = 1;
    private static final int DISCONNECTED = 2;
    private static final PushService INSTANCE = new PushService();

    /**
     * One Wire shared by every push, handed to DiPushListeners and to DmcDiPushManager for
     * parsing.
     */
    private final Wire wire = new Wire();
    /**
     * Filled in init and read in dispatch, both on the main thread in the normal flow.
     */
    private final List<DiPushListener> diPushListeners = new ArrayList<>();
    private final List<CommonDiPushListener> commonListeners = new ArrayList<>();
    private PushConfig config;
    private IdleWorker idleWorker;
    /**
     * Starts as DISCONNECTED, so onOnlineStateChanged before any link event shows the disconnected
     * title.
     */
    private int linkState = DISCONNECTED;

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void init(PushConfig config) {
        this.config = config;
        // Cleared before reloading, so calling init again does not add the SPI listeners twice.
        diPushListeners.clear();
        ServiceLoader.load(DiPushListener.class).forEach(diPushListeners::add);
        commonListeners.clear();
        ServiceLoader.load(CommonDiPushListener.class).forEach(commonListeners::add);
        PushTransport transport = PushTransport.getInstance();
        // Both transport callbacks are posted to the main thread, so dispatch and notification
        // updates run there whatever thread the transport uses.
        transport.setReceiver((type, data) -> UiThreadHandler.post(() -> dispatch(type, data)));
        transport.setStateListener(connected -> UiThreadHandler.post(() -> showLinkState(connected ? CONNECTED : DISCONNECTED)));
        // Stops any worker from an earlier init, so a second init cannot leave two pending
        // connects.
        if (idleWorker != null) {
            idleWorker.stop();
        }
        if (PushIdleActionApollo.isIdleActionAllowed()) {
            // connect runs when the worker fires, using the toggle's back time; in the other
            // branch it runs at once, inside init.
            idleWorker = new IdleWorker(this::connect, PushIdleActionApollo.getBackTimeMs());
            idleWorker.start();
        } else {
            connect();
        }
    }

    /** Shows the link state again, with the title for the new online state. */
    public void onOnlineStateChanged() {
        // Redraws with the last state; for example, while CONNECTED the connected title is fetched
        // again from the provider.
        showLinkState(linkState);
    }

    public boolean isConnected() {
        return PushTransport.getInstance().isConnected();
    }

    /** Takes a message up to the push server; false while the link is down. */
    public boolean send(int type, byte[] data) {
        return PushTransport.getInstance().send(type, data);
    }

    private void connect() {
        // The connecting notification goes up before the transport is asked to connect.
        showLinkState(CONNECTING);
        // Computed once, so every start listener sees the same online state.
        boolean offline = !OnlineStateBusinessService.getInstance().isOnline();
        // Start listeners are loaded through SPI again on each connect, not kept.
        ServiceLoader.load(OnStartPushListener.class).forEach(listener -> listener.onStartPush(offline));
        PushConfig.Callback callback = config.getCallback();
        // With no callback, null is passed as the extra upload params.
        PushTransport.getInstance().connect(config.getPushHost(), callback == null ? null : callback.getExtraPushUploadParams());
    }

    private void showLinkState(int state) {
        // Stored even when no notification is shown, so a later onOnlineStateChanged still knows
        // the state.
        linkState = state;
        PushConfig.Callback callback = config.getCallback();
        PushConfig.NotificationConfigProvider provider = callback == null ? null : callback.getNotificationConfigProvider();
        if (provider == null) {
            return;
        }
        // Any state other than CONNECTING or CONNECTED, which means DISCONNECTED, takes the
        // disconnected title.
        String title = state == CONNECTING ? provider.getPushConnectingTitle()
                : state == CONNECTED ? provider.getPushConnectedTitle() : provider.getPushDisconnectedTitle();
        Application app = config.getApp();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null or empty title removes the notification instead of showing a blank one.
        if (TextUtils.isEmpty(title)) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android leaves an existing channel unchanged, so calling this on each update creates
            // it only once.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_LOW));
        }
        // Same id each time, so the new title replaces the old notification.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(title)
                .build());
    }

    private void dispatch(int type, byte[] data) {
        LogService.getInstance().info(TAG, "push of type " + type);
        for (DiPushListener listener : diPushListeners) {
            // Exact type match; several listeners of the same type all receive the message, in SPI
            // order.
            if (listener.getTargetMsgType() == type) {
                listener.onReceived(wire, data);
            }
        }
        for (CommonDiPushListener listener : commonListeners) {
            if (listener.getTargetMsgType() == type) {
                // Common listeners get the bytes decoded as UTF-8 text.
                listener.onReceived(new String(data, StandardCharsets.UTF_8));
            }
        }
        // DMC listeners get the push last, after both SPI lists.
        DmcDiPushManager.getInstance().dispatch(wire, type, data);
    }
}
