/*
 * Sends each push-module line to LogService at info level, whatever the message.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LogService

/** The push module's log, in the app's log. */
object PushLogger {
    @JvmStatic
    fun log(tag: String, msg: String) = LogService.getInstance().info(tag, msg)
}
