/*
 * Reads and writes one boolean deciding whether grey style is applied.
 */
package com.didi.sdk.tools.widgets.graystyle.storage

/** Keeps the grey-style flag across starts. */
interface GreyStyleFlagStorage {
    fun isNeedApplyGreyStyle(): Boolean

    fun setNeedApplyGreyStyle(need: Boolean)
}
