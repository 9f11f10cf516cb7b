/*
 * Marks fields, functions and parameters holding a toast style; being source-only, it does not
 * limit the Int at run time.
 */
package com.didi.sdk.business.api.model.toast

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 *Toast style
 *
 */
@MustBeDocumented
@Target(FIELD, FUNCTION, VALUE_PARAMETER)
@Retention(SOURCE)
annotation class ToastStyle {
    /**
     * KF is the default that ToastConfig.Builder uses.
     */
    companion object {
        const val HH = 1
        const val KF = 2

    }
}
