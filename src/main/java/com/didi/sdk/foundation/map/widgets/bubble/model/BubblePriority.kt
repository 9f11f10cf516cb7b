/*
 * Source-retained annotation marking integers as bubble display priorities, with two named values
 * in its companion.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

/**
 * 气泡显示优先级
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class BubblePriority {
    companion object {
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 2
        const val BUBBLE_PRIORITY_NO_STOP = 3
    }
}
