// Stand-in for the cross-platform JS engine's HTTP adapter (outside code): the engine hands its
// pages' requests to the adapter the app registers, which answers through the callback.
package com.didi.hummer.adapter.http

import java.lang.reflect.Type

interface IHttpAdapter {
    fun onUrlIntercept(orgUrl: String?): String?

    fun <T> request(
        url: String?,
        method: String?,
        timeout: Int,
        headers: Map<String?, Any?>?,
        params: Map<String?, Any?>?,
        callback: HttpCallback<T>?,
        type: Type?
    )
}

/** The answer to a page's request: the HTTP status (-1 when none came), the data or the error. */
fun interface HttpCallback<T> {
    fun onResult(status: Int, data: T?, error: String?)
}
