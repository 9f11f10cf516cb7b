/*
 * Source-retained marker for parameters, fields and functions carrying a pay theme code, either HH
 * as 1 or KF as 2.
 */
package com.didi.sdk.business.api.model

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@MustBeDocumented
@Target(VALUE_PARAMETER, FIELD, FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PayTheme {
    companion object {
        const val HH = 1
        const val KF = 2
    }
}
