/*
 * Converts sp and dp sizes to pixels using the system display metrics, which are read lazily and
 * only once, and rewrites dotted numeric strings digit by digit.
 */
package com.kf.universal.pay.onecar.util

import android.content.res.Resources

private val densityDelegate = lazy { Resources.getSystem().displayMetrics.density }

private val scaleDelegate = lazy { Resources.getSystem().displayMetrics.scaledDensity }

val scale get() = scaleDelegate.value

val density get() = densityDelegate.value

/**
 * sp大小转换为px单位
 */
inline fun <reified T : Number> T.spToPx(): Int {
  return (toFloat() * scale + 0.5f).toInt()
}


/**
 * dp大小转换为px单位
 */
fun <T : Number> T.dpToPx(): Int = dpToPxFloat().toInt()

fun <T : Number> T.dpToPxFloat(): Float {
  if (this == 0) return 0f
  // Adding 0.5 makes the later toInt round positive results to the nearest pixel, e.g. 3 dp at
  // density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
  return toFloat() * density + 0.5f
}

fun getInitScrollNumStr(numStr: String): String {
  val split = numStr.split(".")
  // Each digit moves down by one, wrapping 0 to 9, so "20.5" becomes "19.4"; a blank integer part
  // makes the function throw.
  var result = getInitNumGroupStr(split[0])
  if (result.isBlank()) {
    throw NumberFormatException()
  }
  var fraction = if (split.size > 1) getInitNumGroupStr(split[1]) else ""
  if (!fraction.isBlank()) {
    result += "." + fraction
  }
  return result
}

/**
 * Shifts each digit by +9 (mod 10); stops at the first non-digit and returns what was built so far.
 */
private fun getInitNumGroupStr(digits: String?): String {
  if (digits == null || digits.isBlank()) return ""
  var result = ""
  try {
    for (digit in digits) {
      result += (digit.toString().toInt() + 9) % 10
    }
  } catch (e: NumberFormatException) {
  }
  return result
}
