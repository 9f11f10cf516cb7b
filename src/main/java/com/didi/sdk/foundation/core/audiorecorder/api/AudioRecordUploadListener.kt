/*
 * Reports the outcome of uploading one recorded slice: success with its details, or failure with
 * them, an error number and a cause that may be null.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordUploadListener {
    fun onSuccess(record: SimpleRecord)
    fun onFail(record: SimpleRecord, errNo: Int, throwable: Throwable?)

    /** One uploaded slice; times in milliseconds. */
    data class SimpleRecord(
        val filePath: String,
        val duration: Long,
        val fileSize: Long,
        val startTime: Long,
        val endTime: Long,
        val audioFormat: String,
        val sampleRate: Int
    )
}
