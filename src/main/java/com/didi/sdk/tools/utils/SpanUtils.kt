/*
 * Both public calls share apply, which marks the target in the given SpannableString in place and
 * returns nothing.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

/** Styles the first occurrence of a part of a text; a part the text lacks is left alone. */
object SpanUtils {

    /** The part in bold. */
    @JvmStatic
    fun applyStyle(span: SpannableString, target: String) = apply(span, target, StyleSpan(Typeface.BOLD))

    /**
     * AbsoluteSizeSpan with one argument takes pixels, so sizePx is not scaled.
     */
    @JvmStatic
    fun applyTextSize(span: SpannableString, target: String, sizePx: Int) = apply(span, target, AbsoluteSizeSpan(sizePx))

    private fun apply(span: SpannableString, target: String, what: Any) {
        // An empty target would match at 0 with no length, so it is skipped; e.g. target "km" in
        // "12 km" is styled from 3 to 5.
        val start = span.indexOf(target)
        if (start >= 0 && target.isNotEmpty()) {
            span.setSpan(what, start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
