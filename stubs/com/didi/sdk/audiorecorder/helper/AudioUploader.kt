// Stand-in for the in-car recorder library's uploader (outside code): its storage server can't be
// had, so each slice goes, one at a time off the caller's thread, to the sender that the caller
// sets; a slice that the sender takes is deleted, one that fails waits for resume().
package com.didi.sdk.audiorecorder.helper

import com.didi.sdk.audiorecorder.model.RecordResult
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors

class AudioUploader {

    interface UploadListener {
        fun onSuccess(recordResult: RecordResult)
        fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?)
    }

    /** Sends one slice: 0 when it was taken, else an error number. */
    fun interface Sender {
        @Throws(Exception::class)
        fun send(result: RecordResult): Int
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val failed = ConcurrentLinkedQueue<RecordResult>()

    @Volatile
    var uploadListener: UploadListener? = null

    @Volatile
    var sender: Sender? = null

    fun upload(result: RecordResult) {
        executor.execute { send(result) }
    }

    fun resume() {
        generateSequence { failed.poll() }.toList().forEach(::upload)
    }

    private fun send(result: RecordResult) {
        var throwable: Throwable? = null
        val errNo = try {
            sender?.send(result) ?: ERR_NO_SENDER
        } catch (e: Exception) {
            throwable = e
            ERR_SEND
        }
        if (errNo == 0) {
            uploadListener?.onSuccess(result)
            File(result.filePath).delete()
        } else {
            failed.add(result)
            uploadListener?.onFail(result, errNo, throwable)
        }
    }

    companion object {
        const val ERR_SEND = -1
        const val ERR_NO_SENDER = -2
    }
}
