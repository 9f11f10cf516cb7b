// Stand-in for the in-car recorder library (outside code): the recorder's callbacks.
package com.didi.sdk.audiorecorder.helper.recorder

interface AudioRecorder {

    interface RecordListener {
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
    }

    interface OnErrorListener {
        fun onError(errCode: Int)
    }

    /** The recorded time in whole seconds. */
    interface DurationChangedListener {
        fun onTimeTick(duration: Int)
    }
}
