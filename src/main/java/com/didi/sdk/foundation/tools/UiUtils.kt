/*
 * Colour, dp and drawable helpers over the application's resources, which are read again on each
 * use.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import com.didi.sdk.business.api.ContextProviderService

object UiUtils {

    private val resources get() = ContextProviderService.getInstance().appContext.resources

    /** The colour "#RRGGBB" or "#AARRGGBB", or the colour resource when it is missing or no colour. */
    @JvmStatic
    fun getColorOrDefault(color: String?, @ColorRes defaultRes: Int): Int =
        try {
            // A null or malformed string throws a RuntimeException here, which picks the fallback.
            // For example, "#80FF0000" gives half-transparent red, while "#F00" falls back.
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            // A null theme resolves the colour without any theme attributes.
            resources.getColor(defaultRes, null)
        }

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

    /**
     * Fills the drawable with the colours, a gradient along the orientation (one colour fills it
     * flat), and rounds its corners, top left to bottom left clockwise.
     */
    @JvmStatic
    fun applyGradient(
        drawable: GradientDrawable, colors: List<String>, orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): Drawable {
        // A bad colour string throws here; unlike getColorOrDefault there is no fallback.
        val values = colors.map { Color.parseColor(it) }
        // A single colour uses setColor for a flat fill; the gradient path takes the whole array.
        if (values.size == 1) drawable.setColor(values[0]) else drawable.colors = values.toIntArray()
        drawable.orientation = orientation
        // cornerRadii takes an x and a y radius for each corner, so each value appears twice, in
        // the order top left, top right, bottom right, bottom left.
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        return drawable
    }
}
