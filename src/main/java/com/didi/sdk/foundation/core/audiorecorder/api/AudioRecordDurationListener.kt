/*
 * Listener that AudioRecordServiceProvider registers for recording-time ticks.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

/** The recorded time in whole seconds. */
interface AudioRecordDurationListener {
    fun onTimeTick(duration: Int)
}
