/*
 * An ImageSpan with a click hook; subclasses decide what a tap on the image does.
 */
package com.didi.sdk.tools.widgets.textview

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View

/**
 * An image in a text that answers a tap, through ClickableMovementMethod.
 */
abstract class ClickableImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    abstract fun onClick(widget: View)
}
