/*
 * A static slot for the ContextParams wrapper that CommonParams.addProvider installs; each set
 * replaces the last one, and get returns null before any set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.bridge.provider.ContextParams;

public class ProviderHolder {
    private static ContextParams provider;

    public static ContextParams getProvider() {
        return provider;
    }

    public static void setProvider(ContextParams provider) {
        ProviderHolder.provider = provider;
    }
}
