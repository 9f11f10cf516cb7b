/*
 * Receives each formatted log line that FusionLog forwards.
 */
package com.didi.onehybrid.util.hundredeightfyofl

interface FusionLogger {

    fun fusionLog(message: String)
}
