/*
 * print and init share the instance lock, so lines from different threads never interleave in the
 * file. Before init there is no file and no config, so lines reach logcat only and debug lines are
 * dropped.
 */
package com.didi.sdk.business.api

import android.util.Log
import com.didi.sdk.foundation.logger.DEFAULT_LOG_FILE
import com.didi.sdk.foundation.logger.DEFAULT_LOG_TAG
import com.didi.sdk.logging.Level
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the app's log lines to logcat and, once [init] has run, to the log file
 * files/log/default_main.log; a crash is written there in the words of the config's crash
 * provider. Uploading the file is the log server's part, which the app doesn't hold.
 */
class LogManager private constructor() {

    private var config: LogConfig? = null
    private var file: File? = null
    /**
     * Keeps a repeated init from wrapping the uncaught-exception handler a second time.
     */
    private var crashHandlerSet = false
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Synchronized
    fun init(config: LogConfig) {
        this.config = config
        file = File(config.context.filesDir, "log/$DEFAULT_LOG_FILE.log").apply { parentFile?.mkdirs() }
        if (!crashHandlerSet) {
            crashHandlerSet = true
            // The earlier handler runs after the crash line is written, so the platform's own
            // crash handling still happens.
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                print(Level.ERROR, "crash", this.config?.crashMessageProvider?.invoke(e) ?: Log.getStackTraceString(e))
                previous?.uncaughtException(thread, e)
            }
        }
        print(Level.INFO, DEFAULT_LOG_TAG, "log init uid=${config.uid} phone=${config.phoneNum} upload=${config.uploadUrl}")
    }

    @Synchronized
    fun print(level: Level, tag: String, msg: String?, t: Throwable? = null) {
        if (level == Level.DEBUG && config?.debug != true) {
            return
        }
        val text = if (t == null) msg.toString() else "$msg\n${Log.getStackTraceString(t)}"
        Log.println(level.priority, tag, text)
        try {
            // Each line opens, appends to and closes the file, in the form "yyyy-MM-dd
            // HH:mm:ss.SSS I/tag: text", with the level given by its first letter.
            file?.appendText("${timeFormat.format(Date())} ${level.name[0]}/$tag: $text\n")
        } catch (e: Exception) {
            // A failed file write only leaves a warning in logcat, so a file error never reaches
            // the caller.
            Log.w(DEFAULT_LOG_TAG, "log file not written", e)
        }
    }

    companion object {
        private val INSTANCE = LogManager()

        @JvmStatic
        fun getInstance(): LogManager = INSTANCE
    }
}
