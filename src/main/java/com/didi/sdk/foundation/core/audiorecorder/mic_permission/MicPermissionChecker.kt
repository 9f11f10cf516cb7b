/*
 * Decides microphone access from the RECORD_AUDIO grant of the app context, and asks the app's
 * view service only when the grant is missing. Every outcome, immediate or from the request, goes
 * through notify. notify logs it and tells the recorder's listener dispatcher before the caller's
 * callback. Listeners registered there, such as the recording controller after its prepare,
 * therefore react to every check and request.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate

/**
 * 麦克风权限: checks RECORD_AUDIO and asks for it through the app's views; each answer goes to the
 * caller and to the recording service's listeners.
 */
internal class MicPermissionChecker(
    private val curPageSupplier: () -> FragmentActivity?,
    passportManagerSupplier: BizPassportManagerDelegate,
    onlineStateManagerSupplier: BizOnlineStateManagerDelegate,
    orderServingManagerSupplier: BizOrderServingManagerDelegate,
    private val viewServiceSupplier: BizViewServiceDelegate
) {

    fun isMicPermissionGranted() = ContextCompat.checkSelfPermission(AudioRecordBizHolder.getAppContext(),
        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    /**
     * Reports the current grant without prompting the user.
     */
    fun checkMicPermission(scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        notify(isMicPermissionGranted(), callback)
    }

    fun requestMicPermission(scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Already granted: answer at once and skip the view service and its prompt.
        if (isMicPermissionGranted()) {
            return notify(true, callback)
        }
        // A null page falls back to the supplier's current page. The answer comes whenever the
        // view service calls back, and with no view service it is false at once.
        viewServiceSupplier.requestMicPermission(scene, curPage ?: curPageSupplier()) { notify(it, callback) }
    }

    /**
     * The dispatcher hears the result before the callback, and a null callback still lets the log
     * and dispatcher run.
     */
    private fun notify(granted: Boolean, callback: MicPermissionCheckCallback?) {
        AudioRecordBizHolder.getLogger().log("麦克风权限：${if (granted) "已授予" else "未授予"}")
        val dispatcher = AudioRecordBizHolder.getListenerDispatcher()
        if (granted) {
            dispatcher.notifyMicPermissionGranted()
            callback?.onMicPermissionGranted()
        } else {
            dispatcher.notifyMicPermissionDenied()
            callback?.onMicPermissionDenied()
        }
    }
}
