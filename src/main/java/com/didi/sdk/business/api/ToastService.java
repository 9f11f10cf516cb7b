/*
 * Shows styled toasts through one shared instance that must be given a ToastConfig first.
 * showToast and showInfoToast differ only in the info icon. Both check their input on the calling
 * thread, then build and show the view on the main looper. The style from the config picks the
 * background and whether the toast is centred.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.business.api.model.toast.ToastConfig;
import com.didi.sdk.business.api.model.toast.ToastStyle;
import com.didi.sdk.business.view.R;

/**
 * The app's toasts, drawn in the style that ToastConfig sets (KF: dark, in the middle; HH: the
 * HH colours, at the bottom). A toast asked for from any thread shows on the main thread.
 */
public class ToastService {

    private static final ToastService INSTANCE = new ToastService();

    /**
     * Bound to the main looper, since toast views must be built and shown on a thread with a
     * looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until init. Every show call before then is dropped without a trace.
     */
    private ToastConfig config;

    public static ToastService getInstance() {
        return INSTANCE;
    }

    public void init(ToastConfig config) {
        this.config = config;
    }

    public void showToast(String text) {
        show(text, false);
    }

    /** A toast with the info mark in front of the text. */
    public void showInfoToast(String text) {
        show(text, true);
    }

    private void show(String text, boolean info) {
        // Checked on the calling thread: a null or empty text, or no config, shows nothing and
        // posts nothing.
        if (config == null || TextUtils.isEmpty(text)) {
            return;
        }
        mainHandler.post(() -> {
            // Config is read inside the post, so an init made between the call and the post takes
            // effect.
            Context context = config.getApp();
            boolean kf = config.getToastStyle() == ToastStyle.KF;
            // Inflated with no parent, since a toast's view has none.
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            view.setBackgroundResource(kf ? R.drawable.toast_bg_kf : R.drawable.toast_bg_hh);
            // GONE rather than INVISIBLE, so a plain toast keeps no empty space for the icon.
            view.findViewById(R.id.toast_icon).setVisibility(info ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.toast_text)).setText(text);
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Without this branch, HH toasts keep the system's default position.
            if (kf) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
