/*
 * Fronts the driver's online state through a swappable provider, and reads as offline while no
 * provider is set. setOnline forwards a real change to the provider and then tells every
 * registered listener, in no guaranteed order. The listener set is copy-on-write, so registering
 * during notification does not disturb the loop.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Whether the driver is online, as the provider installed at start keeps it (offline before that),
 * and the listeners told of each change.
 */
public class OnlineStateBusinessService {

    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();

    private final Set<OnlineStateBusinessServiceProvider.OnlineStateListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Volatile, so a provider set on one thread is seen by readers on others.
     */
    private volatile OnlineStateBusinessServiceProvider provider;

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    public void setProvider(OnlineStateBusinessServiceProvider provider) {
        this.provider = provider;
    }

    public boolean isOnline() {
        // A local copy makes the null check and the call use the same provider, even if
        // setProvider swaps it in between.
        OnlineStateBusinessServiceProvider provider = this.provider;
        return provider != null && provider.isOnline();
    }

    /** A listener registered twice is told once. */
    public void registerOnlineStateListener(OnlineStateBusinessServiceProvider.OnlineStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Going online tells the listeners onStartOff, going offline onEndOff; the state that is
     * already kept, or no provider, tells no one.
     */
    public void setOnline(boolean online, boolean triggeredBySetOnline, Bundle extras) {
        OnlineStateBusinessServiceProvider provider = this.provider;
        // For example, calling setOnline(true) while the provider already says online returns
        // here, and no listener is told.
        if (provider == null || provider.isOnline() == online) {
            return;
        }
        // The provider is updated before the listeners are told, so a listener calling isOnline
        // sees the new state.
        provider.setOnline(online);
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener : listeners) {
            if (online) {
                listener.onStartOff(triggeredBySetOnline, extras);
            } else {
                listener.onEndOff(triggeredBySetOnline, extras);
            }
        }
    }
}
