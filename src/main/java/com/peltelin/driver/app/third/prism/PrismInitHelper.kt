/*
 * Gives Prism the app's package name and the omega host from RequestEnvService, then calls
 * Prism.init(app) after those two setters.
 */
package com.peltelin.driver.app.third.prism

import android.app.Application
import com.didi.sdk.business.api.RequestEnvService
import com.xiaojuchefu.prism.tool.Prism
import kotlin.jvm.JvmStatic

/** Prism 初始化。 */
object PrismInitHelper {

    @JvmStatic
    fun init(app: Application) {
        Prism.setPackageName(app.packageName)
        Prism.setOmegaHost(RequestEnvService.getInstance().omegaHost)
        Prism.init(app)
    }
}
