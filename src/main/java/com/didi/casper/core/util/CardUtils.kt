/*
 * Builds the plain container views used for cards rendered natively.
 */
package com.didi.casper.core.util

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.business.model.CACasperCardModel

/**
 * Each call makes a new FrameLayout. The tag lets a parent find a card's view by name with
 * findViewWithTag.
 */
object CardUtils {
    /** The native view of a card: an empty container, tagged with the card's name, that keeps its place. */
    fun createView(renderContext: Context, cardModel: CACasperCardModel): View =
        FrameLayout(renderContext).apply { tag = cardModel.cardName }
}
