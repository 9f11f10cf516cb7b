/*
 * Defines one shared integer constant inside a singleton object.
 */
package com.sdk.address.waypointV6

object WayPointConstantV6 {
    /**
     * Because it is const, the compiler inlines this value wherever it is read.
     */
    const val ADDRESS_EDIT_VIEW_COUNT = 2
}
