/*
 * Listener registered with AudioRecordServiceProvider to hear of recording failures by code.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordErrorListener {
    fun onError(errCode: Int)
}
