/*
 * Keeps one factory per dialog style, so init and a matching registerFactory must both have run
 * before a DialogInfo can appear. When either overload cannot show its dialog, it logs the title
 * or class name and returns.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.dialogconfig.DialogConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog service: shows a DialogInfo through the factory registered for the configured
 * style, over the given activity or else the app's current one.
 */
public class DialogManager {

    private static final String TAG = "DialogManager";
    private static final DialogManager INSTANCE = new DialogManager();

    /**
     * Registering the same style again replaces its factory.
     */
    private final Map<Integer, DialogServiceProvider.DialogFactory> factories = new HashMap<>();
    private DialogConfig config;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void init(DialogConfig config) {
        this.config = config;
    }

    public DialogConfig getConfig() {
        return config;
    }

    public void registerFactory(int dialogStyle, DialogServiceProvider.DialogFactory factory) {
        factories.put(dialogStyle, factory);
    }

    public void showDialog(Context context, DialogServiceProvider.DialogInfo dialogInfo) {
        // Before init the factory is null, so the dialog is skipped. For example, a config of
        // style 2 with factories only for style 1 skips it too.
        DialogServiceProvider.DialogFactory factory = config == null ? null : factories.get(config.getDialogStyle());
        FragmentActivity activity = context instanceof FragmentActivity
                ? (FragmentActivity) context : ContextProviderService.getInstance().getActivity();
        // Showing after the state is saved would make the fragment commit throw
        // IllegalStateException, so the dialog is logged and dropped instead.
        if (factory == null || activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            LogService.getInstance().info(TAG, "dialog not shown: " + dialogInfo.title);
            return;
        }
        // A new fragment is built on every call, and each one is added under the same tag.
        factory.create(dialogInfo).show(activity.getSupportFragmentManager(), TAG);
    }

    /** Shows a dialog of its own kind (a subclass of the dialog bases) over the app's current activity. */
    public void showDialog(DialogFragment dialog) {
        // Takes no context, so the current activity from ContextProviderService is the only host,
        // and no factory or style is involved.
        FragmentActivity activity = ContextProviderService.getInstance().getActivity();
        if (activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            LogService.getInstance().info(TAG, "dialog not shown: " + dialog.getClass().getSimpleName());
            return;
        }
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }
}
