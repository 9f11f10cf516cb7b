/*
 * Creates a thread-safe set of mic-permission callbacks whose iterators do not throw
 * ConcurrentModificationException when callbacks are removed during notification.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionCallbackSetSupplier {

    fun createMicPermissionCallbackSet(): MutableSet<MicPermissionCheckCallback> {
        return Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }
}
