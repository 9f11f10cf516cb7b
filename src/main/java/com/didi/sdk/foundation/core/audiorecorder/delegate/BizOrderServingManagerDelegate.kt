/*
 * Answers whether an order is being served from the app's manager, looked up per call; with no
 * manager the answer is false.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

internal class BizOrderServingManagerDelegate(private val supplier: () -> BizOrderServingManager?) {

    fun isOrderServing() = supplier()?.isOrderServing() ?: false
}
