// Stand-in for the UI behaviour tracker (outside code): once started, it tracks each page that
// comes to the front as the event prism_page_show through the event-tracking SDK.
package com.xiaojuchefu.prism.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The package name and host sit in static fields. The package name is read again on each resume,
 * while the host is only logged at init.
 */
public final class Prism {
    private static String packageName;
    private static String omegaHost;

    private Prism() {
    }

    public static void setPackageName(String packageName) {
        Prism.packageName = packageName;
    }

    public static void setOmegaHost(String omegaHost) {
        Prism.omegaHost = omegaHost;
    }

    public static void init(Application app) {
        Log.i("Prism", "init package=" + packageName + " host=" + omegaHost);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                Map<String, Object> attrs = new LinkedHashMap<>();
                attrs.put("page", activity.getClass().getName());
                attrs.put("package", packageName);
                OmegaSDK.trackEvent("prism_page_show", attrs);
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
