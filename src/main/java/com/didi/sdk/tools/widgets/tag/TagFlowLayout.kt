/*
 * Flows children into rows: onMeasure and onLayout walk them in the same order with the same wrap
 * rule, so layout places the rows that measuring sized. setTags rebuilds the children through the
 * adapter, which must be set first; GONE children take no space.
 */
package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its tags out left to right, wrapping to a new line where one is full, with a small gap
 * between them. The adapter makes and fills a view for each tag.
 */
open class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface ITagFlowAdapter {
        fun onCreateView(parent: ViewGroup): View

        fun onBind(itemView: View, model: ITag)
    }

    var adapter: ITagFlowAdapter? = null

    /**
     * Gap in pixels, 4 dp times density rounded down, e.g. 12 px at density 3.
     */
    private val gap = (GAP_DP * resources.displayMetrics.density).toInt()

    fun setTags(tags: List<ITag>?) {
        removeAllViews()
        // Old tags go even when no adapter is set, leaving the layout empty.
        val adapter = adapter ?: return
        tags?.forEach {
            val view = adapter.onCreateView(this)
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            adapter.onBind(view, it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With UNSPECIFIED width nothing ever wraps.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Only a line that already holds a child wraps, so a child wider than the line takes a
            // line of its own.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            // x keeps a trailing gap, taken off again for the width; e.g. children 50 and 30 with
            // gap 4 give x 54 then 88, and width 84.
            x += child.measuredWidth + gap
            width = max(width, x - gap)
            lineHeight = max(lineHeight, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Wraps against the width actually given, which can differ from the limit used in
        // measuring.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + gap
            lineHeight = max(lineHeight, child.measuredHeight)
        }
    }

    private companion object {
        const val GAP_DP = 4
    }
}
