/*
 * Source-retained marker annotation whose companion lists the Int codes for where the mode
 * management page was opened from.
 */
package com.didi.sdk.business.core.modesettings.api.model

/**
 * 模式管理页
 * 入口来源
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class ModeOpenSource {

    companion object {
        const val FAIL_DIALOG = 1
        const val NORMAL = 2
        const val OTHER = 0
    }

}
