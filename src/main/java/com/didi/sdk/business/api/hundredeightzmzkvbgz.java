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

    @SuppressWarnings("deprecation")
    public Store hundredeightslvmrghc(String name, boolean multiProcess) {
        Context context = ContextProviderService.getInstance().getAppContext();
        return new Store(name, context.getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE));
    }

    public static class Store {
        private final String name;
        private final SharedPreferences prefs;

        Store(String name, SharedPreferences prefs) {
            this.name = name;
            this.prefs = prefs;
        }

        public boolean hundredeightslvmrghc(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public void hundredeightfyofl(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
            LogHelper.INSTANCE.d("Storage", name + " put " + key + "=" + value, false);
        }
    }
}
