/*
 * Downloads a URL through one shared OkHttpClient: it turns a CARequest holding only the URL into
 * an OkHttp request and the reply back into a CAResponse, and any thrown exception becomes a
 * failed Result.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.base.protocol.CALog
import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse
import com.didi.casper.core.network.toCAResponse
import com.didi.casper.core.network.toOkHttpRequest
import okhttp3.OkHttpClient

/// 复用一个Client
internal val caCasperOkHttpClient = OkHttpClient()

internal fun casperDownloadJS(url: String): Result<CAResponse> = runCatching {
    CALog.i("casperDownloadJS::download:: 开始下载 url: $url")

    // 构建 Request
    val caRequest = CARequest()
    caRequest.url = url

    val okHttpRequest = caRequest.toOkHttpRequest()
    // execute() blocks the calling thread until the response arrives; network errors thrown here
    // end up in onFailure.
    val okHttpResponse = caCasperOkHttpClient.newCall(okHttpRequest).execute()
    okHttpResponse.toCAResponse()
}.onSuccess {
    CALog.i("casperDownloadJS::download:: 完成下载 url: $url")
}.onFailure {
    CALog.i("casperDownloadJS::download:: 下载失败 url: $url")
}
