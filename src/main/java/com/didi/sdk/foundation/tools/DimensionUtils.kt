/*
 * Converts a dimension resource to whole pixels through ResourceUtils.
 */
package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes

object DimensionUtils {
    @JvmStatic
    fun getPixelSize(@DimenRes resId: Int): Int = ResourceUtils.getDimensionPixelSize(resId)
}
