/*
 * Source-retained marker for parameters, fields and functions holding a client type code.
 */
package com.didi.sdk.business.api.model

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@MustBeDocumented
@Target(VALUE_PARAMETER, FIELD, FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClientType {
    companion object {
        /**
         * Codes start at zero, unlike PayTheme and PermissionCategory, which start at one.
         */
        const val CLIENT_TYPE_HH = 0
        const val CLIENT_TYPE_HXZ = 1
        const val CLIENT_TYPE_KQ = 2
    }
}
