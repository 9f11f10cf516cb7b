package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * 录音参数: a slice ends after [sliceDurationInMillis] of recording (0: only on demand and on stop).
 */
data class AudioRecordConfig(val sliceDurationInMillis: Long = 10 * 60 * 1000L)
