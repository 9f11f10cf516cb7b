/*
 * Adds two method names on top of LogService. Both print through LogManager, and printInfo uses
 * the default tag.
 */
package com.didi.sdk.business.api

/** [LogService] under the name the foundation modules use. */
class LogApi private constructor() : LogService() {

    fun printInfo(msg: String) = info(msg)

    fun printError(tag: String, msg: String, throwable: Throwable?) = error(tag, msg, throwable)

    companion object {
        @JvmField
        val instance = LogApi()
    }
}
