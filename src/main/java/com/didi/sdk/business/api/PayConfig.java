/*
 * Only a namespace for Provider, which supplies the source type, channel id, host and app id. The
 * private constructor stops PayConfig being created.
 */
package com.didi.sdk.business.api;

/**
 * The app's pay config, which PayService is set up with.
 */
public final class PayConfig {

    private PayConfig() {
    }

    public interface Provider {
        int getSourceType();

        String getChannelId();

        String getHost();

        String getAppId();
    }
}
