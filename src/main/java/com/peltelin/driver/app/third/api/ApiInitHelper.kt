package com.peltelin.driver.app.third.api

import android.app.Application
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetConfigHolder
import com.didi.sdk.foundation.net.core.initconfig.PrivacyRemover
import com.didi.sdk.foundation.net.privacy.PrivacyParamsApollo

/** 网络层初始化: the headers of the app's requests and its privacy rules. */
object ApiInitHelper {

    private const val TOKEN = "token"
    private const val PHONE = "phone"

    @JvmStatic
    fun init(app: Application) {
        NetRequestManager.get().init(NetConfigHolder(DriverPrivacyRemover, {
            val driver = DriverInfoService.getInstance()
            mapOf(TOKEN to driver.token, PHONE to driver.phone)
        }))
    }

    /**
     * The driver's phone number is the old privacy param and header of the app's own backend;
     * each rule holds while its toggle switch is on.
     */
    private object DriverPrivacyRemover : PrivacyRemover {
        private fun isOwnBackend(url: String) = url.startsWith(RequestEnvService.getInstance().host)

        override fun hasHeaderRule(url: String) = PrivacyParamsApollo.allowOldPrivacyHeaderRemove() && isOwnBackend(url)

        override fun isPrivacyHeader(key: String, url: String) = key == PHONE

        override fun hasParamRule(url: String) = PrivacyParamsApollo.allowOldPrivacyParamRemove() && isOwnBackend(url)

        override fun isPrivacyParam(key: String, url: String) = key == PHONE
    }
}
