/*
 * Takes a single message line; OfflinePkgMgr reports each install through it.
 */
package com.didichuxing.pkg.download.log

/**
 * The host's log for the offline package manager.
 */
interface Logger {
    fun log(message: String)
}
