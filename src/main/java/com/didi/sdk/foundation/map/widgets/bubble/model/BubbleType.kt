/*
 * Source-retained annotation marking integers as bubble type codes, with two named codes in its
 * companion.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * 气泡类型
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
/**
 * With SOURCE retention the annotation is not kept in compiled classes, so reflection cannot see
 * it at run time.
 */
annotation class BubbleType {
    companion object {
        /**
         * 停车等乘客气泡
         */
        const val BUBBLE_TYPE_WAIT_PASSENGER = 1

        /**
         * 免停车气泡
         */
        const val BUBBLE_TYPE_NO_STOP = 2
    }

}
