/*
 * Registers a provider with the payment service that reports a fixed source type of 2, a channel
 * id built from the app code, the pay host from the request environment and the app id; each
 * getter reads its service when it is called.
 */
package com.peltelin.driver.app.third.hundredeightoeoqntd

import android.app.Application
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.PayService
import com.didi.sdk.business.api.RequestEnvService
import com.peltelin.driver.app.AppEnv

object PayInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PayService.getInstance().init(object : PayConfig.Provider {
            override fun getSourceType(): Int =
                2

            // An app code of 7 gives the channel id 101-7-001.
            override fun getChannelId(): String =
                String.format("101-%s-001", AppInfoService.getInstance().getAppCode())

            override fun getHost(): String =
                RequestEnvService.getInstance().getPayHost()

            override fun getAppId(): String =
                AppEnv.getAppId()
        })
    }
}
