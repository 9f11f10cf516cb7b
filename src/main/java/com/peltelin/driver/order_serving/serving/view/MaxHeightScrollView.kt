/*
 * A ScrollView whose measured height can be capped through the maxHeight XML attribute or
 * setMaxHeight(). A cap of zero or less leaves the parent's height spec untouched.
 */
package com.peltelin.driver.order_serving.serving.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.peltelin.driver.R

class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {
    var maxH = 0

    init{
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // Keeps 0 (no cap) when the attribute is absent. match_parent or wrap_content yield
        // negative values, which also mean no cap.
        maxH = a.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, maxH)
        a.recycle()
    }

    fun setMaxHeight(height: Int) {
        maxH = height
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var heightMeasureSpec = heightMeasureSpec
        if (maxH > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }
}
