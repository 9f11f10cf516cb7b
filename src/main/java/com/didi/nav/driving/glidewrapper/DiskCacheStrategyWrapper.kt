/*
 * Declares a source-retained IntDef annotation that limits an Int function result, field or
 * parameter to the six disk cache strategy constants in its companion, so lint can flag other
 * values.
 */
package com.didi.nav.driving.glidewrapper

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(SOURCE)
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
@IntDef(
    DiskCacheStrategyWrapper.RESOURCE,
    DiskCacheStrategyWrapper.AUTOMATIC,
    DiskCacheStrategyWrapper.DEFAULT,
    DiskCacheStrategyWrapper.DATA,
    DiskCacheStrategyWrapper.NONE,
    DiskCacheStrategyWrapper.ALL
)
@MustBeDocumented
annotation class DiskCacheStrategyWrapper {
    /**
     * The constants are distinct Ints from 0 to 5. A new one must also be added to the IntDef list
     * above, or lint will reject it.
     */
    companion object {
        const val RESOURCE = 0
        const val AUTOMATIC = 1
        const val DEFAULT = 2
        const val DATA = 3
        const val NONE = 4
        const val ALL = 5
    }
}
