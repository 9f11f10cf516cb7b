/*
 * Routes a microphone permission request, with its scene and page, to the app's view service,
 * looked up per call.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService

/** Asks for the microphone through the app's views; without them the answer is no. */
internal class BizViewServiceDelegate(private val supplier: () -> BizViewService?) {

    fun requestMicPermission(scene: Int, curPage: FragmentActivity?, callback: (Boolean) -> Unit) {
        // With no view service the callback runs at once with false, on the caller's thread,
        // before this method returns.
        supplier()?.requestMicPermission(scene, curPage, callback) ?: callback(false)
    }
}
