package com.didi.sdk.business.api;

/**
 * Whether the app is in the foreground, fed by the app's activity tracking.
 */
public class AppStateService {

    private static final AppStateService INSTANCE = new AppStateService();

    private volatile boolean foreground;

    public static AppStateService getInstance() {
        return INSTANCE;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** True while an activity of the app is started. */
    public boolean hundredeightktabgcbjn() {
        return foreground;
    }
}
