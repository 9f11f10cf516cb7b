/*
 * Holds shared string keys as compile-time constants in the companion object.
 */
package com.didi.sdk.foundation.omega

class TrackConstants {
    companion object {
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"
        const val KEY_COMPANY_ID = "company_id"
    }
}
