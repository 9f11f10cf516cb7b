/*
 * Java callers reach AppInfoService's build info through these @JvmStatic functions.
 */
package com.peltelin.driver.app

import com.didi.sdk.business.api.AppInfoService

/**
 * The build environment of the app.
 */
object AppEnv {

    @JvmStatic
    fun isDebug(): Boolean = AppInfoService.getInstance().isDebug()

    @JvmStatic
    fun getAppId(): String = AppInfoService.getInstance().getAppId()
}
