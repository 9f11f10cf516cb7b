/*
 * Remembers the one activity that shows the privacy policy, and logs when a page finishes loading
 * in that same activity.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity that shows the privacy policy; its page having loaded there is logged. */
public class PrivacyWebHelper {

    private static final PrivacyWebHelper INSTANCE = new PrivacyWebHelper();

    /**
     * Weak, so a closed page is not kept alive. It starts empty, so get() returns null and nothing
     * is logged until setWebActivity has been called.
     */
    private WeakReference<Activity> webActivity = new WeakReference<>(null);

    public static PrivacyWebHelper getInstance() {
        return INSTANCE;
    }

    public void setWebActivity(Activity activity) {
        webActivity = new WeakReference<>(activity);
    }

    public void onWebPageFinished(Activity activity) {
        // Compares identity: a page that finishes in any other activity, even one of the same
        // class, is not logged.
        if (activity != null && activity == webActivity.get()) {
            LogService.getInstance().info("PrivacyWebHelper", "privacy policy shown in " + activity.getClass().getSimpleName());
        }
    }
}
