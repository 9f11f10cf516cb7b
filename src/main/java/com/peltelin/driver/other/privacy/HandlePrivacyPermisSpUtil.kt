/*
 * Reads and writes consent through PrivacyProtocolService's signed flag and keeps no state of its
 * own; the permission check returns that same flag.
 */
package com.peltelin.driver.other.privacy

import com.didi.sdk.business.api.PrivacyProtocolService

/** The driver's consent to the privacy policy, kept as the signed privacy protocol. */
class HandlePrivacyPermisSpUtil private constructor() {

    /**
     * Both the getter and the setter go straight to the service, so nothing is cached here.
     */
    var isPrivacyAgreed: Boolean
        get() = PrivacyProtocolService.getInstance().isSigned
        set(value) {
            PrivacyProtocolService.getInstance().isSigned = value
        }

    /** The permission to gather the driver's data comes with the consent. */
    val isPrivacyPermissionGranted: Boolean
        get() = isPrivacyAgreed

    companion object {
        private val INSTANCE = HandlePrivacyPermisSpUtil()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
