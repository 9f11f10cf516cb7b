/*
 * Formats tagged messages and forwards them to one FusionLogger that init sets. Until init runs,
 * every log call is silently dropped.
 */
package com.didi.onehybrid.util.hundredeightfyofl

object FusionLog {

    private var fusionLogger: FusionLogger? = null

    fun init(fusionLogger: FusionLogger) {
        this.fusionLogger = fusionLogger
    }

    @JvmStatic
    fun log(tag: String = "", message: String = "") {
        logInternal(tag, message)
    }

    @JvmStatic
    fun log(message: String = "") {
        logInternal("", message)
    }

    private fun logInternal(tag: String = "", message: String = "") {
        val builder = StringBuilder()
        builder.append("[ Fusion ] ")
        builder.append(tag)
        builder.append(" : ")
        builder.append(message)
        // The forwarded text has the form "[ Fusion ] tag : message", and nothing is sent while no
        // logger is set.
        fusionLogger?.fusionLog(builder.toString())
        builder.clear()
    }
}
