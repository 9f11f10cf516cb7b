/*
 * Source-retained marker for int values naming the permission client, HH as 1 or KF as 2, matching
 * PayTheme's numbering.
 */
package com.didi.sdk.business.api.model

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@MustBeDocumented
@Target(VALUE_PARAMETER, FIELD, FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionClientType {
    companion object {
        const val HH = 1
        const val KF = 2
    }
}
