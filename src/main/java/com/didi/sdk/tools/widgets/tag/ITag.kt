/*
 * Supplies what an adapter needs to draw one tag; every value may be null.
 */
package com.didi.sdk.tools.widgets.tag

/** One chip of a TagFlowLayout: its text, text colour, icon and background colours. */
interface ITag {
    fun optText(): CharSequence?

    fun optTextColor(): String?

    fun optIconUrl(): String?

    fun optBackgroundColors(): Array<String>?
}
