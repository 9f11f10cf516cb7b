// Stand-in for the in-car recorder library (outside code): no microphone is opened. While it
// records, a thread makes 16 kHz 16-bit mono PCM in real time, 40 ms a frame, from the source that
// the setting names (the raw PCM file files/audiorecorder/source.pcm in the app's files dir, read
// in a loop), or silence without it. Each frame goes to the PCM consumers and into the slice file
// under files/audiorecorder/; a slice ends on sliceAudioFile(), at its set length or on stop, and
// goes to the uploader.
package com.didi.sdk.audiorecorder

import android.content.Context
import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.helper.recorder.Supporter
import com.didi.sdk.audiorecorder.model.RecordResult
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread

class AudioRecordManager private constructor() {

    private val consumers = CopyOnWriteArraySet<Supporter.Pcm16kConsumer>()
    private var dir: File? = null
    private var sliceMillis = 0L

    val uploader = AudioUploader()

    @Volatile
    var recordListener: AudioRecorder.RecordListener? = null

    @Volatile
    var errorListener: AudioRecorder.OnErrorListener? = null

    @Volatile
    var durationListener: AudioRecorder.DurationChangedListener? = null

    @Volatile
    private var state = IDLE
    @Volatile
    private var sessions = 0
    private var limitMillis = 0L
    private var recordedMillis = 0L
    private var slice: FileOutputStream? = null
    private var sliceFile: File? = null
    private var sliceStart = 0L
    private var sliceRecorded = 0L

    /** Slices of [sliceMillis] (0: only on demand and on stop). */
    @Synchronized
    fun init(context: Context, sliceMillis: Long) {
        dir = File(context.filesDir, "audiorecorder").apply { mkdirs() }
        this.sliceMillis = sliceMillis
    }

    fun isEnabled() = dir != null

    fun isRecording() = state == RECORDING

    fun addPcm16kConsumer(consumer: Supporter.Pcm16kConsumer) {
        consumers.add(consumer)
    }

    fun removePcm16kConsumer(consumer: Supporter.Pcm16kConsumer) {
        consumers.remove(consumer)
    }

    /** Starts, or resumes after a pause; [durationInMillis] 0 records until stopped. */
    fun start(durationInMillis: Long) {
        val was = synchronized(this) {
            val was = if (dir == null) -1 else state
            if (was == IDLE || was == PAUSED) state = RECORDING
            if (was == IDLE) {
                limitMillis = durationInMillis
                recordedMillis = 0
                openSlice()
                val session = ++sessions
                thread(name = "AudioRecorder") { record(session) }
            }
            was
        }
        when (was) {
            -1 -> errorListener?.onError(ERR_NOT_INIT)
            IDLE -> recordListener?.onStart()
            PAUSED -> recordListener?.onResume()
        }
    }

    fun pause() {
        synchronized(this) {
            if (state != RECORDING) return
            state = PAUSED
        }
        recordListener?.onPause()
    }

    fun stop() {
        val slice = synchronized(this) {
            if (state == IDLE) return
            state = IDLE
            closeSlice()
        }
        recordListener?.onStop()
        slice?.let(uploader::upload)
    }

    fun sliceAudioFile() {
        val slice = synchronized(this) {
            if (state == IDLE) return
            closeSlice().also { openSlice() }
        }
        slice?.let(uploader::upload)
    }

    fun resumeUploadTasks() = uploader.resume()

    private fun openSlice() {
        sliceStart = System.currentTimeMillis()
        sliceRecorded = 0
        sliceFile = File(dir, "record_$sliceStart.pcm")
        slice = FileOutputStream(sliceFile)
    }

    /** The slice that ended, or null when it holds nothing. */
    private fun closeSlice(): RecordResult? {
        val file = sliceFile ?: return null
        slice?.close()
        slice = null
        sliceFile = null
        if (sliceRecorded == 0L) {
            file.delete()
            return null
        }
        return RecordResult(file.path, sliceRecorded, file.length(), sliceStart, System.currentTimeMillis(), "pcm", SAMPLE_RATE)
    }

    private fun record(session: Int) {
        val source = dir?.let { File(it, "source.pcm") }?.takeIf { it.isFile }?.readBytes()
        var position = 0
        while (state != IDLE && session == sessions) {
            Thread.sleep(FRAME_MILLIS)
            val frame = ByteArray(FRAME_BYTES)
            if (source != null && source.isNotEmpty()) {
                for (i in frame.indices) {
                    frame[i] = source[position]
                    position = (position + 1) % source.size
                }
            }
            val tick = synchronized(this) {
                if (state != RECORDING || session != sessions) return@synchronized null
                slice?.write(frame)
                recordedMillis += FRAME_MILLIS
                sliceRecorded += FRAME_MILLIS
                recordedMillis
            } ?: continue
            consumers.forEach { it.onPcm16kFeed(frame, frame.size) }
            if (tick % 1000 == 0L) durationListener?.onTimeTick((tick / 1000).toInt())
            if (limitMillis in 1..tick) stop() else if (sliceMillis in 1..sliceRecorded) sliceAudioFile()
        }
    }

    companion object {
        const val ERR_NOT_INIT = 1
        const val SAMPLE_RATE = 16000
        private const val FRAME_MILLIS = 40L
        private const val FRAME_BYTES = (SAMPLE_RATE * 2 * FRAME_MILLIS / 1000).toInt()
        private const val IDLE = 0
        private const val RECORDING = 1
        private const val PAUSED = 2
        private val INSTANCE = AudioRecordManager()

        @JvmStatic
        fun get() = INSTANCE
    }
}
