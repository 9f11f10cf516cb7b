// Stand-in for the in-car recorder library (outside code): one recorded slice, a raw PCM file.
package com.didi.sdk.audiorecorder.model

data class RecordResult(
    val filePath: String,
    val duration: Long,
    val fileSize: Long,
    val startTime: Long,
    val endTime: Long,
    val audioFormat: String,
    val sampleRate: Int
)
