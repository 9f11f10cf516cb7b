/*
 * Routes storage debug and error messages either to LogApi or, when systemLog is true, to
 * android.util.Log.
 */
package com.didi.sdk.foundation.storage.hundredeightfyofl

import android.util.Log

import com.didi.sdk.business.api.LogApi
import com.didi.sdk.foundation.storage.core.config.StorageConfig

object LogHelper {

    /**
     * 打印debug信息
     */
    fun d(tag: String, msg: String, systemLog: Boolean) {
        if (!systemLog) {
            LogApi.instance.printInfo("$tag $msg")
        } else if (StorageConfig.settings.current.logEnabled) {
            Log.d(tag, msg)
        }
    }

    /**
     * 打印错误的log
     */
    fun e(tag: String, msg: String, throwable: Throwable?, systemLog: Boolean) {
        if (!systemLog) {
            LogApi.instance.printError(tag, msg, throwable)
        } else if (StorageConfig.settings.current.logEnabled) {
            Log.e(tag, msg, throwable)
        }
    }

}
