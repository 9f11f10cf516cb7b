/*
 * Gives one lazily created proxy over the host app's HostEnvironment. The first getInstance() call
 * loads the implementation through ServiceLoader, and each accessor then forwards to it. If the
 * loader yields null, every accessor returns a fallback instead of throwing: null for objects, 0
 * for ints and doubles, false for isDebug.
 */
package com.didi.sdk.business.api.host;

import android.app.Activity;
import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class HostEnvironmentProxy implements HostEnvironment {

    /**
     * The JVM initializes this holder class only on first access from getInstance(), so the
     * ServiceLoader lookup is deferred until needed. Class initialization also guarantees a single
     * instance even under concurrent first calls.
     */
    private static final class SingletonHolder {
        static final HostEnvironmentProxy INSTANCE = new HostEnvironmentProxy();
    }

    /**
     * Set once in the constructor and never replaced, so a null here keeps every accessor on its
     * fallback for the life of the process.
     */
    private final HostEnvironment delegate;

    private HostEnvironmentProxy() {
        this.delegate = ServiceLoader.load(HostEnvironment.class).get();
    }

    public static final HostEnvironmentProxy getInstance() {
        return HostEnvironmentProxy.SingletonHolder.INSTANCE;
    }

    @Override
    public final Context getContext() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getContext() : null;
    }

    @Override
    public final String getSessionId() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getSessionId() : null;
    }

    @Override
    public final String getLang() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getLang() : null;
    }

    @Override
    public final String getUserId() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getUserId() : null;
    }

    @Override
    public final String getAppVersion() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getAppVersion() : null;
    }

    @Override
    public final String getDeviceId() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getDeviceId() : null;
    }

    @Override
    public final int getAppType() {
        HostEnvironment delegate = this.delegate;
        // Without a host this returns 0, so callers cannot tell a missing host from an app type
        // that is really 0.
        return delegate != null ? delegate.getAppType() : 0;
    }

    @Override
    public final String getToken() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getToken() : null;
    }

    @Override
    public final Activity getTopActivity() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getTopActivity() : null;
    }

    @Override
    public final Activity getCurrentActivity() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getCurrentActivity() : null;
    }

    @Override
    public final String getCityName() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getCityName() : null;
    }

    @Override
    public final boolean isDebug() {
        HostEnvironment delegate = this.delegate;
        // Short-circuits to false when there is no host, so the debug switch reads as off.
        return delegate != null && delegate.isDebug();
    }

    @Override
    public final double getLongitude() {
        HostEnvironment delegate = this.delegate;
        // The fallback is 0.0, so a missing host reads as longitude 0 and latitude 0 rather than
        // as an error.
        return delegate != null ? delegate.getLongitude() : (double)0;
    }

    @Override
    public final double getLatitude() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getLatitude() : (double)0;
    }

    @Override
    public final int getPlatform() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getPlatform() : 0;
    }

    @Override
    public final String getChannel() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getChannel() : null;
    }

    @Override
    public final String getLevel() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getLevel() : null;
    }

    @Override
    public final String getMedia() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getMedia() : null;
    }

    @Override
    public final ILoadingDialogFactory getLoadingDialogFactory() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getLoadingDialogFactory() : null;
    }

    @Override
    public final IReceiver getReceiver() {
        HostEnvironment delegate = this.delegate;
        return delegate != null ? delegate.getReceiver() : null;
    }
}
