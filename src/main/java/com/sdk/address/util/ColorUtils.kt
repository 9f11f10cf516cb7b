/*
 * Applies server colour strings to drawables and text views. Each setter checks the string with
 * matchColor and converts it with parseColor, so an invalid colour leaves the view unchanged.
 */
package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun <T : GradientDrawable> T.setStrokeColor(width: Int, color: String?) {
    val colorInt = parseColor(color)
    // On a missing or malformed colour the drawable keeps its current stroke. matchColor, not
    // -1, tells them apart, since opaque white also parses to -1.
    if (matchColor(color)) {
        setStroke(width, colorInt)
    }
}

fun <T : GradientDrawable> T.setColor(color: String?) {
    val colorInt = parseColor(color)
    if (matchColor(color)) {
        // Inside the extension this calls GradientDrawable's own setColor(Int), since a member
        // beats an extension, so it does not recurse.
        setColor(colorInt)
    }
}

fun <T : TextView> T.setTColor(color: String?) {
    val colorInt = parseColor(color)
    if (matchColor(color)) {
        setTextColor(colorInt)
    }
}

// Returns -1 when the color string is missing, malformed or cannot be parsed, and for opaque
// white (#FFFFFF), so callers check matchColor to tell white from a failure
fun parseColor(color: String?): Int {
    var result = -1
    tryCatch {
        if (matchColor(color)) {
            // The !! cannot throw, since matchColor is false for null.
            result = Color.parseColor(color!!)
        }
    }
    return result
}

/**
 * Runs block and swallows any Exception it throws; an Error still propagates.
 */
fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Exceptions are ignored
    }
}

/**
 * A null colour gives false through the safe call. For example, #FF0000 and #80FF0000 pass, while
 * #FFF and FF0000 fail.
 */
fun matchColor(color: String?): Boolean {
    // Only #RRGGBB or #AARRGGBB pass, so color names that Color.parseColor accepts are rejected.
    return color?.matches(Regex("^#([0-9a-fA-F]{6})$")) == true ||
            color?.matches(Regex("^#([0-9a-fA-F]{8})$")) == true
}
