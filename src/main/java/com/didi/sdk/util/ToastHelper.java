/*
 * Resolves a string resource and shows it through the shared ToastService; an unknown resId makes
 * getString throw.
 */
package com.didi.sdk.util;

import android.content.Context;

import com.didi.sdk.business.api.ToastService;

public class ToastHelper {

    /**
     * Shows the string as one of the app's toasts.
     */
    public static void showToast(Context context, int resId) {
        ToastService.getInstance().showToast(context.getString(resId));
    }
}
