/*
 * Builds a new error-listener set on each call; adding a listener already present leaves the set
 * unchanged, and adding null throws.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ErrorListenerSetSupplier {

    fun createErrorListenerSet(): MutableSet<AudioRecordErrorListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }
}
