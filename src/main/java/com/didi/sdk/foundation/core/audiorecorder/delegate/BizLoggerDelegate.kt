/*
 * Passes messages at two levels, log and info, to the app's logger, looked up on each call; while
 * none is supplied they are dropped.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizLogger

/** Logs through the app's logger while one is set. */
internal class BizLoggerDelegate(private val supplier: () -> BizLogger?) {

    fun log(msg: String) {
        supplier()?.log(msg)
    }

    fun info(msg: String) {
        supplier()?.info(msg)
    }
}
