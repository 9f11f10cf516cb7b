/*
 * Callbacks for a change in a drawable's visibility and for a clear action.
 */
package com.sdk.address.waypointV6.widget

interface EditTextActionListener {

    fun onDrawableVisibleChanged(visible: Boolean)
    fun onClear()
}
