/*
 * Delegates to RequestEnvService on every call, so whatever that service returns at the time is
 * what callers get.
 */
package com.didi.sdk.business.api

/** The pay host of a city: the app's pay host, which is the same for every city. */
class HostProvider private constructor() {

    fun getHost(cityId: Int): String = RequestEnvService.getInstance().getPayHost()

    companion object {
        private val INSTANCE = HostProvider()

        @JvmStatic
        fun getInstance(): HostProvider = INSTANCE
    }
}
