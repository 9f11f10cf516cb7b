/*
 * Configures an Activity's status bar: either transparent with the layout drawn beneath it and
 * dark or light icons, or white with dark icons, and caches the status bar height in pixels. Each
 * public setter returns early for a null activity or window and does nothing below KitKat, and the
 * icon-color step acts only from Android M up.
 */
package com.sdk.address.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置状态栏
 */
public class StatusBarUtil {
    /**
     * Cached height in pixels; 0 means not yet found, so a failed lookup is retried on every call.
     */
    public static int statusBarHeight;

    /**
     * Private so the class is used only through its static methods.
     */
    private StatusBarUtil() {
    }

    /**
     * 全透明状态栏，状态栏字体为黑色
     *
     * @param activity target activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        setTranslucentStatusBar(activity, false);
    }

    /**
     * 设置项目状态栏显示模式
     *
     * @param activity  activity
     * @param whiteFont 强制白色字体
     */
    public static void setTranslucentStatusBar(Activity activity, boolean whiteFont) {
        if (activity == null) {
            return;
        }

        if (isStatusBarSupported()) {
            applyTranslucentStatusBar(activity, whiteFont);
        }
    }

    /**
     * 设置 activity 顶部状态栏为浅色（只支持Android M以上）
     *
     * @param activity may be null, then nothing happens
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }

        if (isStatusBarSupported()) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }

            // The bar color and the light-icon flag are both applied only on M and later, so below
            // M this method changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }

            // improve status bar readability
            setSystemUiFlags(window.getDecorView(), false, false);
        }
    }

    private static void applyTranslucentStatusBar(Activity activity, boolean whiteFont) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Replaces all existing system UI flags rather than adding to them; setSystemUiFlags
            // later reads the result back and ORs in more.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Versions from KitKat up to just below M get no status bar color call here and rely
            // on the translucent flag instead.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setSystemUiFlags(window.getDecorView(), whiteFont, true);
    }

    public static boolean isStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static void setSystemUiFlags(View view, boolean whiteFont, boolean needLayout) {
        if (view == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Starts from the view's current flags, so flags set earlier, such as those from
            // applyTranslucentStatusBar, are kept.
            int sysUiFlag = view.getSystemUiVisibility();

            if (needLayout) {
                sysUiFlag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }

            // whiteFont clears LIGHT_STATUS_BAR so icons draw light; otherwise the flag is set and
            // icons draw dark.
            if (whiteFont) {
                view.setSystemUiVisibility(sysUiFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                view.setSystemUiVisibility(sysUiFlag
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        if(statusBarHeight > 0) {
            return statusBarHeight;
        }
        // Looks up the platform's status_bar_height dimen by name; a missing resource gives id 0
        // and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

}
