/*
 * Stores one flag, whether the privacy protocol has been signed, in private preferences that are
 * reached through the app context on each call. A read before anything has been written gives
 * false.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the driver has signed (agreed to) the app's privacy protocol, kept in the "privacy_protocol" preferences. */
public class PrivacyProtocolService {

    private static final PrivacyProtocolService INSTANCE = new PrivacyProtocolService();

    public static PrivacyProtocolService getInstance() {
        return INSTANCE;
    }

    /**
     * Android keeps one SharedPreferences object per name, so looking it up on every call reuses
     * the same store.
     */
    private SharedPreferences prefs() {
        return ContextProviderService.getInstance().getAppContext()
                .getSharedPreferences("privacy_protocol", Context.MODE_PRIVATE);
    }

    public boolean isSigned() {
        // False on a first launch and until setSigned(true) has been written.
        return prefs().getBoolean("signed", false);
    }

    /** Written at once, so that a process killed right after starts with it. */
    public void setSigned(boolean signed) {
        prefs().edit().putBoolean("signed", signed).commit();
    }
}
