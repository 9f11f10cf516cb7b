/*
 * Settings.current builds a new StorageConfig on every read, so logEnabled follows
 * AppInfoService's debug flag at that moment rather than at start.
 */
package com.didi.sdk.foundation.storage.core.config

import com.didi.sdk.business.api.AppInfoService

/** The storage module's settings: its own lines go to logcat only with [logEnabled]. */
class StorageConfig(val logEnabled: Boolean) {

    class Settings {
        /** In a debuggable build the storage module logs to logcat. */
        val current: StorageConfig
            get() = StorageConfig(AppInfoService.getInstance().isDebug())
    }

    companion object {
        @JvmStatic
        val settings = Settings()
    }
}
