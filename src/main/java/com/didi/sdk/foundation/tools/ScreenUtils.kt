/*
 * dimen2px reads a dimension resource; dp2px turns dp into whole pixels using UiUtils' rounding.
 */
package com.didi.sdk.foundation.tools

import androidx.annotation.DimenRes

object ScreenUtils {
    @JvmStatic
    fun dimen2px(@DimenRes resId: Int): Int = ResourceUtils.getDimensionPixelSize(resId)

    @JvmStatic
    fun dp2px(dp: Int): Int = UiUtils.dpToPxInt(dp.toFloat())
}
