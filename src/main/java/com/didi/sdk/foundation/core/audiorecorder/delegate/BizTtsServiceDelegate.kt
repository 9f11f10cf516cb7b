/*
 * Holds only the supplier of the app's TTS service and defines no operations on it.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService

internal class BizTtsServiceDelegate(private val supplier: () -> TtsService?)
