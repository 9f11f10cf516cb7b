/*
 * Opens the private SharedPreferences file named by SecurityConstants.driverInfoPrefName; edit
 * gives a new editor whose changes take effect only after commit or apply.
 */
package com.didichuxing.tracklib.apolloconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.tracklib.security.SecurityConstants;

/**
 * The security tracker's preferences, where the driver's info is saved.
 */
public class PrefsHelper {
    private PrefsHelper() {}

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SecurityConstants.driverInfoPrefName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }
}
