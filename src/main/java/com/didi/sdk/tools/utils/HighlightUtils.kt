/*
 * Turns marked-up text into a coloured CharSequence for display.
 */
package com.didi.sdk.tools.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours the {…} parts of a text and drops the braces: "a{bc}d" shows "abcd" with "bc" coloured.
 */
object HighlightUtils {

    @JvmStatic
    fun highlight(content: String, color: String): CharSequence {
        val text = SpannableStringBuilder()
        var start = 0
        // Walks the matches in order, copying the plain text between them unchanged; e.g. for
        // "a{bc}d" the match spans 1 to 4, so "a" is copied, "bc" is appended at 1 to 3 and
        // coloured, and start becomes 5 for the final "d".
        Regex("\\{([^}]*)\\}").findAll(content).forEach {
            text.append(content, start, it.range.first)
            val from = text.length
            text.append(it.groupValues[1])
            // parseColor throws IllegalArgumentException for a colour it can't read, so a bad
            // colour fails only for text that has braces.
            text.setSpan(ForegroundColorSpan(Color.parseColor(color)), from, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = it.range.last + 1
        }
        return text.append(content, start, content.length)
    }
}
