/*
 * A separate singleton that has LogService's behaviour and default tag, reached through its own
 * getInstance.
 */
package com.didi.sdk.business.api

/** [LogService] under the name the business modules use. */
class Logger private constructor() : LogService() {
    companion object {
        private val INSTANCE = Logger()

        @JvmStatic
        fun getInstance(): Logger = INSTANCE
    }
}
