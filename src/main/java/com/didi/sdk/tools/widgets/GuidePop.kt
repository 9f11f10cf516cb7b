/*
 * Builder collects the text, size and arrow settings; build stacks a text view and an arrow image
 * in a vertical LinearLayout and wraps it in a wrap-content, non-focusable popup. Zero settings
 * leave the text view's defaults; showing the popup is up to the caller.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.DrawableRes

/**
 * A guide bubble: a one-off pop-up with a text on its background and an arrow above or below it
 * (the arrow gravity), moved along the edge by the arrow offset. It closes on a touch outside.
 */
class GuidePop private constructor(content: View) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false) {

    /**
     * Since the window is not focusable, a touch outside also reaches the page beneath it.
     */
    init {
        isOutsideTouchable = true
    }

    class Builder {
        private var text: String? = null
        private var maxWidth = 0
        private var height = 0
        private var backgroundRes = 0
        private var textSize = 0
        private var maxLines = 0
        private var lines = 0
        private var textGravity = Gravity.NO_GRAVITY
        private var arrowRes = 0
        private var arrowGravity = Gravity.TOP or Gravity.START
        private var arrowOffset = 0

        fun setText(text: String) = apply { this.text = text }
        fun setMaxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setBackgroundRes(@DrawableRes res: Int) = apply { backgroundRes = res }
        /** In pixels. */
        fun setTextSize(px: Int) = apply { textSize = px }
        fun setMaxLines(maxLines: Int) = apply { this.maxLines = maxLines }
        fun setLines(lines: Int) = apply { this.lines = lines }
        fun setTextGravity(gravity: Int) = apply { textGravity = gravity }
        fun setArrowRes(@DrawableRes res: Int) = apply { arrowRes = res }
        fun setArrowGravity(gravity: Int) = apply { arrowGravity = gravity }
        /** In pixels, from the edge of the arrow gravity. */
        fun setArrowOffset(px: Int) = apply { arrowOffset = px }

        fun build(context: Context): GuidePop {
            val textView = KfTextView(context).also {
                it.text = text
                it.gravity = textGravity
                if (maxWidth > 0) it.maxWidth = maxWidth
                // Raw pixels, not sp, so the size ignores the user's font scale.
                if (textSize > 0) it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                if (maxLines > 0) it.maxLines = maxLines
                // setLines fixes both the least and the most lines, so it overrides maxLines when
                // both are set.
                if (lines > 0) it.setLines(lines)
                if (backgroundRes != 0) it.setBackgroundResource(backgroundRes)
            }
            // An arrowRes of 0 leaves the image empty.
            val arrow = ImageView(context).also { it.setImageResource(arrowRes) }
            val arrowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the horizontal part places the arrow across the column; the vertical part picks
            // its slot below, e.g. BOTTOM|END keeps END here.
            arrowParams.gravity = arrowGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
            // With END the offset is kept from the end edge; any other horizontal gravity measures
            // it from the start.
            if (arrowParams.gravity and Gravity.END == Gravity.END) arrowParams.marginEnd = arrowOffset else arrowParams.marginStart = arrowOffset
            val content = LinearLayout(context)
            content.orientation = LinearLayout.VERTICAL
            // A height of 0 or less lets the text wrap its content.
            val textHeight = if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT
            content.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight))
            // With BOTTOM in the gravity the arrow goes after the text, below it; otherwise before
            // it, above.
            content.addView(arrow, if (arrowGravity and Gravity.BOTTOM == Gravity.BOTTOM) 1 else 0, arrowParams)
            return GuidePop(content)
        }
    }
}
