/*
 * Each method picks a level and a tag and calls LogManager.print. Forms without a tag use the name
 * given at construction, and the others use the tag passed in. LogApi and Logger inherit all of it
 * with the default name.
 */
package com.didi.sdk.business.api

import com.didi.sdk.foundation.logger.DEFAULT_LOG_TAG
import com.didi.sdk.logging.Level
import com.didi.sdk.logging.Logger

/**
 * The app's logging facade: every line goes through [LogManager] to logcat and the log file. The
 * other logger names of the app are this service too.
 */
open class LogService internal constructor(private val name: String = DEFAULT_LOG_TAG) : Logger {

    override fun info(msg: String) = LogManager.getInstance().print(Level.INFO, name, msg)

    override fun info(tag: String, msg: String) = LogManager.getInstance().print(Level.INFO, tag, msg)

    override fun error(msg: String, t: Throwable?) = LogManager.getInstance().print(Level.ERROR, name, msg, t)

    @JvmOverloads
    fun error(tag: String, msg: String, t: Throwable? = null) = LogManager.getInstance().print(Level.ERROR, tag, msg, t)

    fun log(tag: String, msg: String) = info(tag, msg)

    fun log(msg: String) = info(msg)

    /**
     * Logged at DEBUG, so LogManager drops it unless the config has debug on.
     */
    fun d(msg: String?, t: Throwable?) = LogManager.getInstance().print(Level.DEBUG, name, msg, t)

    @JvmOverloads
    fun w(msg: String?, t: Throwable? = null) = LogManager.getInstance().print(Level.WARN, name, msg, t)

    companion object {
        private val INSTANCE = LogService()

        @JvmStatic
        fun getInstance(): LogService = INSTANCE

        @JvmStatic
        fun get(): LogService = INSTANCE

        @JvmStatic
        fun getLogger(): Logger = INSTANCE
    }
}

/**
 * These aliases add no type: code written against any of these names calls this class.
 */
typealias LogServices = LogService
typealias LogServiceProvider = LogService
typealias LogProvider = LogService
