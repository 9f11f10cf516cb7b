/*
 * Logging calls: info, optionally tagged, and error with an optional cause.
 */
package com.didi.sdk.logging

/** A named logger; its lines go to logcat and the app's log file. */
interface Logger {
    fun info(msg: String)

    fun info(tag: String, msg: String)

    fun error(msg: String, t: Throwable?)
}
