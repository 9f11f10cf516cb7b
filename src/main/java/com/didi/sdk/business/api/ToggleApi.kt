/*
 * Re-exports the toggle-change listener under ToggleApi, so an implementation written for either
 * name is accepted by both.
 */
package com.didi.sdk.business.api

interface ToggleApi {
    fun interface OnToggleChangedListener : ToggleServiceProvider.OnToggleChangedListener
}
