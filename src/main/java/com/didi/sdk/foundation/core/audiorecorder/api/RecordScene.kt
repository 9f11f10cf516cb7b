package com.didi.sdk.foundation.core.audiorecorder.api

/** Where the microphone permission is asked for. */
@Retention(AnnotationRetention.SOURCE)
annotation class RecordScene
