/*
 * A singleton subclass that adds nothing to LogService.
 */
package com.didi.sdk.business.api

/** [LogService] under the name the business core uses. */
class BusinessLogger private constructor() : LogService() {
    companion object {
        private val INSTANCE = BusinessLogger()

        @JvmStatic
        fun getInstance(): BusinessLogger = INSTANCE
    }
}
