/*
 * The contract that AppStateService implements. States are plain ints, so listeners compare
 * against STATE_FOREGROUND and STATE_BACKGROUND.
 */
package com.didi.sdk.business.api;

/**
 * The app state service's types: who hears that the app went to the foreground (state 1) or the
 * background (state 0).
 */
public interface AppStateServiceProvider {

    int STATE_BACKGROUND = 0;
    int STATE_FOREGROUND = 1;

    interface ForegroundStateChangeListener {
        void onForegroundStateChanged(int state);
    }

    void addForegroundStateChangeListener(ForegroundStateChangeListener listener);

    void removeForegroundStateChangeListener(ForegroundStateChangeListener listener);
}
