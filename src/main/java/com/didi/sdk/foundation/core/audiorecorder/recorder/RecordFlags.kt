/*
 * Four flags, each set by a paired method and read from any thread. Each is volatile on its own,
 * so a reader sees every write but may catch them part-way through an update, e.g. login already
 * true while travel is still false.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

/**
 * 录音条件: whether the recorder runs, whether recording is enabled (microphone and online), and
 * whether the driver is signed in and on a trip.
 */
internal class RecordFlags {

    @Volatile
    private var recording = false

    @Volatile
    private var enabled = false

    @Volatile
    private var login = false

    @Volatile
    private var travel = false

    fun start() {
        recording = true
    }

    /**
     * Pause clears the same flag that start sets, so isRecording reads false while paused.
     */
    fun pause() {
        recording = false
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun onLogin() {
        login = true
    }

    fun onLogout() {
        login = false
    }

    fun beginTravel() {
        travel = true
    }

    fun endTravel() {
        travel = false
    }

    fun isRecording() = recording

    /** Whether trip recording may run. */
    fun isRecordAllowed() = enabled && login && travel
}
