/*
 * A singleton that holds one foreground flag. setForeground updates it and notifies the listeners
 * only on a real change, and hundredeightktabgcbjn reads it.
 */
package com.didi.sdk.business.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Whether the app is in the foreground, fed by the app's activity tracking; the listeners hear of
 * each change.
 */
public class AppStateService implements AppStateServiceProvider {

    private static final AppStateService INSTANCE = new AppStateService();

    private final Set<ForegroundStateChangeListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * volatile, so readers on other threads see the latest value without locking.
     */
    private volatile boolean foreground;

    public static AppStateService getInstance() {
        return INSTANCE;
    }

    public void setForeground(boolean foreground) {
        // Repeated states are ignored: true then true notifies once. The flag starts false, so a
        // first call with false notifies nobody.
        if (this.foreground == foreground) {
            return;
        }
        this.foreground = foreground;
        for (ForegroundStateChangeListener listener : listeners) {
            // Listeners get AppStateServiceProvider's int constants, 1 or 0, not a boolean.
            listener.onForegroundStateChanged(foreground ? STATE_FOREGROUND : STATE_BACKGROUND);
        }
    }

    @Override
    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** True while an activity of the app is started. */
    public boolean hundredeightktabgcbjn() {
        return foreground;
    }
}
