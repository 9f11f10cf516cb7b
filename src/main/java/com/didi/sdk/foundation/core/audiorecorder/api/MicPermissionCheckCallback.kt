/*
 * Receives whether a microphone permission check or request ended granted or denied.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface MicPermissionCheckCallback {
    fun onMicPermissionGranted()
    fun onMicPermissionDenied()
}
