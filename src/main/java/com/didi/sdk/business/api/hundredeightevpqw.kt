/*
 * Adds info-forwarding helpers to LogService and exposes one shared instance through
 * hundredeightslvmrghc.
 */
package com.didi.sdk.business.api

/** [LogService] under its shrunk name; hundredeighthtzcyi logs at info level. */
class hundredeightevpqw private constructor() : LogService() {

    /**
     * The one-argument form leaves the choice of tag to LogService's info(msg).
     */
    fun hundredeighthtzcyi(msg: String) = info(msg)

    fun hundredeighthtzcyi(tag: String, msg: String) = info(tag, msg)

    companion object {
        private val INSTANCE = hundredeightevpqw()

        @JvmStatic
        fun hundredeightslvmrghc(): hundredeightevpqw = INSTANCE
    }
}
