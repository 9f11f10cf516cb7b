/*
 * Forwards each level of the dynamic-card library's logger to the app's LogManager, mapping i, d,
 * w and e onto INFO, DEBUG, WARN and ERROR.
 */
package com.peltelin.driver.hundredeightfyofl

import com.didi.sdk.business.api.LogManager
import com.didi.sdk.logging.Level
import com.lorretro.libdynamic.log.DynamicLogger

/** The dynamic-card library's lines go to the app's log. */
class DynamicLogDelegate : DynamicLogger.LogDelegate {
    override fun i(tag: String?, msg: String?, tr: Throwable?) = print(Level.INFO, tag, msg, tr)

    override fun d(tag: String?, msg: String?, tr: Throwable?) = print(Level.DEBUG, tag, msg, tr)

    override fun w(tag: String?, msg: String?, tr: Throwable?) = print(Level.WARN, tag, msg, tr)

    override fun e(tag: String?, msg: String?, tr: Throwable?) = print(Level.ERROR, tag, msg, tr)

    /**
     * A null tag is passed on as an empty string; the message and throwable go through as they
     * are.
     */
    private fun print(level: Level, tag: String?, msg: String?, tr: Throwable?) =
        LogManager.getInstance().print(level, tag.orEmpty(), msg, tr)
}
