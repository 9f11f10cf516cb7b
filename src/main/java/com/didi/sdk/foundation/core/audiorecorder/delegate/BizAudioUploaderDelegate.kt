/*
 * Looks the app's uploader up anew on every upload instead of holding it, so an uploader supplied
 * after this delegate is built is still used.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader

/** Sends slices through the app's uploader; without one a slice fails with [ERR_NO_UPLOADER]. */
internal class BizAudioUploaderDelegate(private val supplier: () -> BizAudioUploader?) {

    fun upload(filePath: String, params: Map<String, String?>) =
        supplier()?.upload(filePath, params) ?: ERR_NO_UPLOADER

    companion object {
        const val ERR_NO_UPLOADER = -3
    }
}
