/*
 * Adapts a nullable platform ConsoleMessage to IConsoleMessage, forwarding each query and falling
 * back to null or -1 when no message is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ConsoleMessage
import com.didi.onehybrid.api.wrapper.IConsoleMessage

class ConsoleMessageImpl(val origin: ConsoleMessage?) : IConsoleMessage {
    override fun messageLevel(): IConsoleMessage.MessageLevel? {
        // The level is matched by enum name, so a name absent from IConsoleMessage.MessageLevel
        // makes valueOf throw.
        val name = origin?.messageLevel()?.name
        if (name.isNullOrEmpty()) return null
        return IConsoleMessage.MessageLevel.valueOf(name)
    }

    override fun message(): String? {
        return origin?.message()
    }

    override fun sourceId(): String? {
        return origin?.sourceId()
    }

    override fun lineNumber(): Int {
        return origin?.lineNumber() ?: -1
    }

    override fun getOriginEntity(): Any? {
        return origin
    }

}
