/*
 * The file variant takes a path on disk and the other takes bytes that may be null; onError
 * carries no details of what failed.
 */
package com.didi.sdk.foundation.msg_audio_player

/** Plays a voice message from disk or from its downloaded bytes; true when it played it. */
interface PlayVoiceListener {
    fun onError()
    fun playVoice(url: String?, msgId: String?, filePath: String, priority: Int, extInfo: String?): Boolean
    fun playVoice(url: String?, msgId: String?, voiceBytes: ByteArray?, priority: Int, extInfo: String?): Boolean
}
