/*
 * Null-safe TextView extensions that set text only when it is non-blank, and otherwise hide the
 * view, leave it unchanged or show a fallback.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setNotNullOrBlank(text: CharSequence?): Boolean {
  val textView = this ?: return false
  return if (text.isNullOrBlank()) {
    false
  } else {
    textView.setText(text)
    true
  }
}

fun TextView?.notNullOrBlankToVisible(
    text: CharSequence?,
    predicate: ((tv: TextView, text: CharSequence) -> Boolean)? = null
  ): Boolean {
  val textView = this ?: return false
  if (text.isNullOrBlank()) {
    textView.visibility = View.GONE
    return false
  } else {
    // A predicate that returns true has displayed the text itself, so setText is skipped; the view
    // is made visible either way.
    val isOver = if (predicate != null) {
      predicate(textView, text)
    } else false
    if (!isOver) {
      textView.setText(text)
    }
    textView.visibility = View.VISIBLE
    return true
  }
}

fun TextView?.setTextOrDefault(text: CharSequence?, def: CharSequence) {
  val textView = this ?: return
  textView.text = if (text.isNullOrBlank()) def else text
}

fun TextView?.visibleOrInvisible(text: CharSequence?) {
  val textView = this ?: return
  if (text.isNullOrBlank()) {
    // INVISIBLE keeps the view's layout space, unlike GONE above, and leaves any old text in
    // place.
    textView.visibility = View.INVISIBLE
  } else {
    textView.text = text
    textView.visibility = View.VISIBLE
  }
}
