/*
 * Splits the online state into a store the service reads and writes, and listeners that get the
 * extras and trigger flag unchanged. The default store is a single volatile flag kept in memory.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

/**
 * The keeper of the driver's online state behind OnlineStateBusinessService, and the listener of
 * its changes.
 */
public interface OnlineStateBusinessServiceProvider {

    boolean isOnline();

    void setOnline(boolean online);

    /** The app's keeper: the state lives as long as the process, offline at first. */
    static OnlineStateBusinessServiceProvider provide() {
        // Each call builds a new keeper with its own flag, so two results of provide() share no
        // state.
        return new OnlineStateBusinessServiceProvider() {
            // Volatile, so a write from setOnline is seen at once by isOnline on other threads.
            private volatile boolean online;

            @Override
            public boolean isOnline() {
                return online;
            }

            @Override
            public void setOnline(boolean online) {
                this.online = online;
            }
        };
    }

    interface OnlineStateListener {
        /** The driver went online (出车). */
        void onStartOff(boolean triggeredBySetOnline, Bundle extras);

        /** The driver went offline (收车). */
        void onEndOff(boolean triggeredBySetOnline, Bundle extras);
    }
}
