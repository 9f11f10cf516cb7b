/*
 * Annotates parameters, fields and functions that carry a title bar style code; source retention
 * means it exists only for compile-time checks and readers, not at runtime.
 */
package com.didi.sdk.business.view.titlebar

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * 定义标题样式
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class TitleBarStyle {
    /**
     * Allowed style codes: KF is 1 and HH is 2.
     */
    companion object {
        const val KF = 1

        const val HH = 2
    }
}
