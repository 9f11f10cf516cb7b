/*
 * One shared client and main-thread handler serve every task. Each call enqueues a GET and posts
 * either the body bytes or an error envelope to the main looper.
 */
package com.didi.sdk.foundation.msg_audio_player

import android.os.Handler
import android.os.Looper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Fetches a voice file off the main thread and answers on the main thread with its URL. */
class DownloadTask {

    fun execute(callback: NetCallback<ByteArray>, url: String) {
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // Transport failures carry errno -1 and the exception's text.
            override fun onFailure(call: Call, e: IOException) = fail(-1, e.toString())

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status fails with that status code and message. Otherwise the whole
                // body is read into memory, and use closes the response in both cases.
                val bytes = response.use { if (it.isSuccessful) it.body!!.bytes() else return fail(it.code, it.message) }
                mainThread.post { callback.onReceiveResponse(url, bytes) }
            }

            fun fail(errno: Int, errmsg: String) {
                val error = BaseNetResponse()
                error.errno = errno
                error.errmsg = errmsg
                mainThread.post { callback.onReceiveError(url, error) }
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
        private val mainThread = Handler(Looper.getMainLooper())
    }
}
