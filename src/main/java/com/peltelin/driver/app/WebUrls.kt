package com.peltelin.driver.app

import com.didi.sdk.business.api.HostUrlProvider

/** The app's web pages, on the environment's hosts (see HostUrlProvider). */
object WebUrls {

    @JvmStatic
    fun getCustomerServiceUrl(): String =
        HostUrlProvider.getInstance().buildUrl("page.driver-portal.example/kf-driver-biz/customer-service/index.html")

    @JvmStatic
    fun getPrivacyPolicyUrl(): String =
        HostUrlProvider.getInstance().buildUrl("page.driver-portal.example/kf-driver-biz/privacy-policy/index.html")
}
