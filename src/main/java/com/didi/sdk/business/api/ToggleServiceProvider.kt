/*
 * Wraps an IToggle by delegation and declares the callback used when a toggle changes.
 */
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.IToggle

interface ToggleServiceProvider {

    /**
     * Every IToggle call goes to the wrapped toggle. The internal constructor keeps wrapping
     * within this module.
     */
    class Toggle internal constructor(toggle: IToggle) : IToggle by toggle

    fun interface OnToggleChangedListener {
        fun onToggleChanged(toggle: IToggle)
    }
}
