/*
 * Answers the online state from the app's manager, looked up per call, and treats a missing
 * manager as offline.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

internal class BizOnlineStateManagerDelegate(private val supplier: () -> BizOnlineStateManager?) {

    fun isOnline() = supplier()?.isOnline() ?: false
}
