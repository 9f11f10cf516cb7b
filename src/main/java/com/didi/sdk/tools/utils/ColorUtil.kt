/*
 * Builds ARGB color ints by replacing a color's top alpha byte with a clamped alpha value.
 */
package com.didi.sdk.tools.utils

import kotlin.math.max
import kotlin.math.min

class ColorUtil {

    companion object {
        /**
         * Scales alpha by 255 and clamps it to 0..255, so 0.5 gives 127 and turns 0x3366FF into
         * 0x7F3366FF.
         */
        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float) =
            (min(255, max(0, (alpha * 255).toInt())) shl 24) + (color and 0x00FFFFFF)

        @JvmStatic
        fun getColorWithAlphaInt(color: Int, alpha: Int) =
            (min(255, max(0, alpha)) shl 24) + (color and 0x00FFFFFF)

    }

    inline fun Int.getWithAlpha(alpha: Float) = getColorWithAlpha(this, alpha)

    inline fun Int.getWithAlphaInt(alpha: Int) = getColorWithAlphaInt(this, alpha)
}
