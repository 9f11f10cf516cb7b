package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * True only when text was set; otherwise the text is left unchanged.
 */
fun TextView?.setNotNullOrBlank(str: CharSequence?): Boolean {
  val textView = this ?: return false
  return if (str.isNullOrBlank()) {
    false
  } else {
    textView.setText(str)
    true
  }
}

fun TextView?.notNullOrBlankToVisible(
    str: CharSequence?,
    predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null
  ): Boolean {
  val textView = this ?: return false
  if (str.isNullOrBlank()) {
    textView.visibility = View.GONE
    return false
  } else {
    // A predicate returning true has set the text itself, so it is skipped here.
    val isOver = if (predicate != null) {
      predicate(textView, str)
    } else false
    if (!isOver) {
      textView.setText(str)
    }
    textView.visibility = View.VISIBLE
    return true
  }
}

fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
  val textView = this ?: return
  textView.text = if (str.isNullOrBlank()) def else str
}

fun TextView?.visibleOrInvisible(str: CharSequence?) {
  val textView = this ?: return
  if (str.isNullOrBlank()) {
    // INVISIBLE keeps the layout space and leaves the old text in place.
    textView.visibility = View.INVISIBLE
  } else {
    textView.text = str
    textView.visibility = View.VISIBLE
  }
}
