/*
 * A singleton holding the application and the current activity. init sets the application and
 * clears the activity.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The application context and the activity in front, fed by the app's activity tracking.
 */
public class ContextProviderService {

    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private Application application;
    private Activity currentActivity;

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Clearing the activity here means any activity set before init is forgotten.
        currentActivity = null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Context getAppContext() {
        return application;
    }

    public Context getContext() {
        // Returns the application, the same as getAppContext, and never the activity.
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public FragmentActivity getActivity() {
        // null when no activity is set or the activity is not a FragmentActivity.
        return currentActivity instanceof FragmentActivity ? (FragmentActivity) currentActivity : null;
    }
}
