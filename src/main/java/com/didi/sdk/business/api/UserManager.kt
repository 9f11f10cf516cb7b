/*
 * Forwards to DriverInfoService on every call, so the token is never cached here and may be null.
 */
package com.didi.sdk.business.api

/** The signed-in driver's token, from [DriverInfoService], under the name the pay service reads. */
class UserManager private constructor() {

    fun getToken(): String? = DriverInfoService.getInstance().token

    companion object {
        private val INSTANCE = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = INSTANCE
    }
}
