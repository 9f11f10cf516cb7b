/*
 * Routes touches on a TextView to the span under the finger. Press and release are mapped to a
 * character offset, and a ClickableSpan there takes priority over a ClickableImageSpan. Press
 * highlights that span as a selection and release calls its onClick, and both are consumed. When
 * no span is hit, the selection is cleared and the event is left unconsumed.
 */
package com.didi.sdk.tools.widgets.textview

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object ClickableMovementMethod: LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x = event.x
            var y = event.y
            // Shifting by padding and scroll moves view coordinates into layout space; e.g. x=50
            // with 10 px left padding and 5 px horizontal scroll becomes 45.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)
            // A zero-length range at off returns the spans touching that offset; only the first
            // one found is used below.
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            val imageSpans = buffer.getSpans(
                off,
                off,
                ClickableImageSpan::class.java
            )
            if (links.isNotEmpty()) {
                if (event.action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0])
                    )
                }
                return true
            } else if(imageSpans.isNotEmpty()){
                if (event.action == MotionEvent.ACTION_UP) {
                    imageSpans[0].onClick(widget)
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(imageSpans[0]),
                        buffer.getSpanEnd(imageSpans[0])
                    )
                }

                return true
            }else {
                Selection.removeSelection(buffer)
            }
        }
        // Moves and cancels fall through here unconsumed.
        return false
    }

    fun getInstance(): ClickableMovementMethod = this
}
