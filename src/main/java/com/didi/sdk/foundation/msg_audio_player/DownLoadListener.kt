/*
 * Both methods pass the message id, priority and extra info through unchanged; downloaded bytes
 * may be null.
 */
package com.didi.sdk.foundation.msg_audio_player

/** Told of a voice message that no player took: one ready on disk, or one just downloaded. */
interface DownLoadListener {
    fun onFileReady(url: String?, msgId: String?, filePath: String, priority: Int, extInfo: String?)
    fun onDownLoaded(url: String?, msgId: String?, voiceBytes: ByteArray?, priority: Int, extInfo: String?)
}
