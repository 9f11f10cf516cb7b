/*
 * Supplies a fresh concurrent set of duration listeners, so listeners can be added, removed and
 * iterated from different threads without outside locking.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object DurationListenerSetSupplier {

    fun createDurationListenerSet(): MutableSet<AudioRecordDurationListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
    }
}
