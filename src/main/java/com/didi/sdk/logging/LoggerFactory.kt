/*
 * Makes LogService loggers; the two-part form joins its names with a slash, so map and poi give
 * map/poi.
 */
package com.didi.sdk.logging

import com.didi.sdk.business.api.LogService

object LoggerFactory {

    @JvmStatic
    fun getLogger(name: String): Logger = LogService(name)

    @JvmStatic
    fun getLogger(owner: String, name: String): Logger = LogService("$owner/$name")
}
