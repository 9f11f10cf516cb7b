/*
 * Turns microphone permission, login, online and slice upload events into tracker events. Each
 * gets a fixed event id and a small attribute map, and goes to whatever tracker the supplier
 * returns at that moment; with none, the event is dropped. Upload events also carry the slice
 * length from the last config given to setRecordConfig.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizEventTracker

/** Turns the recording service's events into the app tracker's events. */
internal class BizEventTrackerDelegate(private val supplier: () -> BizEventTracker?) {

    /**
     * Stays null until setRecordConfig runs, and until then upload events carry a null slice
     * attribute.
     */
    private var recordConfig: AudioRecordConfig? = null

    /** The app's tracker keeps its own context. */
    fun setContext(context: Context) {
    }

    fun setAppContext(context: Context) {
    }

    fun setRecordConfig(recordConfig: AudioRecordConfig) {
        this.recordConfig = recordConfig
    }

    fun trackMicPermission(granted: Boolean) = track("tech_audio_record_mic_permission", "granted" to granted)

    /**
     * A success is tracked as errno 0 with a null error attribute.
     */
    fun trackUploadSuccess(result: RecordResult) = trackUpload(result, 0, null)

    fun trackUploadFail(result: RecordResult, errNo: Int, throwable: Throwable?) = trackUpload(result, errNo, throwable)

    fun trackLoginState(isLogin: Boolean) = track("tech_audio_record_login", "login" to isLogin)

    fun trackOnlineState(isOnline: Boolean, triggeredBySetOnline: Boolean) =
        track("tech_audio_record_online", "online" to isOnline, "manual" to triggeredBySetOnline)

    private fun trackUpload(result: RecordResult, errNo: Int, throwable: Throwable?) = track(
        "tech_audio_record_upload", "errno" to errNo, "error" to throwable?.toString(),
        "duration" to result.duration, "file_size" to result.fileSize,
        "slice" to recordConfig?.sliceDurationInMillis
    )

    /**
     * Attribute values may be null and are passed through as such; the pairs become a map in the
     * order given.
     */
    private fun track(eventId: String, vararg attrs: Pair<String, Any?>) {
        supplier()?.trackEvent(eventId, mapOf(*attrs))
    }
}
