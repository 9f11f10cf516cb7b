/*
 * Small layout helpers for views.
 */
package com.didi.sdk.tools.utils

import android.view.View
import android.view.ViewGroup

object ViewUtil {

    /** Changes the layout of a view that has its parent's layout params. */
    class SizeAdjuster(private val view: View) {

        /** Sets the left and right margins, in pixels. */
        fun setHorizontalMargin(margin: Int): SizeAdjuster {
            // A view with no layout params, or params without margins, is left as it was;
            // assigning the params back makes the view request a new layout.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return this
            params.leftMargin = margin
            params.rightMargin = margin
            view.layoutParams = params
            return this
        }
    }
}
