/*
 * Hands out Store objects that each keep only a preferences name and a mode, and reopen the
 * preferences through the app context on every read and write. Boolean writes are logged through
 * LogHelper with the store's name.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.foundation.storage.hundredeightfyofl.LogHelper;

/**
 * Named key-value stores that outlive the process (preferences); a store opened for several
 * processes reads the file again on each open.
 */
public class hundredeightzmzkvbgz {

    private static final hundredeightzmzkvbgz INSTANCE = new hundredeightzmzkvbgz();

    public static hundredeightzmzkvbgz hundredeightslvmrghc() {
        return INSTANCE;
    }

    /**
     * Android deprecates MODE_MULTI_PROCESS, hence the suppression. The boolean only picks the
     * mode that every later open passes on.
     */
    @SuppressWarnings("deprecation")
    public Store hundredeightslvmrghc(String name, boolean multiProcess) {
        // A new Store on each call; two stores with the same name share the same preferences.
        return new Store(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * Immutable: name and mode are fixed when it is built, and nothing else is cached.
     */
    public static class Store {
        private final String name;
        private final int mode;

        Store(String name, int mode) {
            this.name = name;
            this.mode = mode;
        }

        private SharedPreferences prefs() {
            return ContextProviderService.getInstance().getAppContext().getSharedPreferences(name, mode);
        }

        public boolean hundredeightslvmrghc(String key, boolean defaultValue) {
            // The default is returned when the key has never been written.
            return prefs().getBoolean(key, defaultValue);
        }

        public void hundredeightfyofl(String key, boolean value) {
            // apply changes memory at once and writes to disk later, unlike commit in
            // PrivacyProtocolService.
            prefs().edit().putBoolean(key, value).apply();
            // Logged with the store's name; for example, store settings and key sound give
            // "settings put sound=true".
            LogHelper.INSTANCE.d("Storage", name + " put " + key + "=" + value, false);
        }
    }
}
