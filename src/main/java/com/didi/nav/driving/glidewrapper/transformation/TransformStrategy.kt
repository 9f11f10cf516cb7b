/*
 * Holds integer codes for image transform strategies; the annotation lives only in source, marking
 * functions, fields and parameters that take one of these codes.
 */
package com.didi.nav.driving.glidewrapper.transformation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@MustBeDocumented
annotation class TransformStrategy {
    companion object {
        /**
         * This is the only negative code; the others run from 1 to 9, with no 0.
         */
        const val OPTIONAL_FIT_CENTER = -1
        const val CENTER_INSIDE = 1
        const val NONE = 2
        const val CIRCLE_SHAPE = 3
        const val OPTIONAL_CENTER_CROP = 4
        const val CENTER_CROP = 5
        const val CIRCLE_CROP = 6
        const val OPTIONAL_CENTER_INSIDE = 7
        const val OPTIONAL_CIRCLE_CROP = 8
        const val FIT_CENTER = 9
    }
}
