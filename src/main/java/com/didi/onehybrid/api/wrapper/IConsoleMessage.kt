/*
 * Reads one console message of a page without the platform type: its level, text, source id and
 * line number.
 */
package com.didi.onehybrid.api.wrapper

interface IConsoleMessage : IWrapper {
    /** The same names as the platform ConsoleMessage.MessageLevel. */
    enum class MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    fun messageLevel(): MessageLevel?
    fun message(): String?
    fun sourceId(): String?
    fun lineNumber(): Int
}
