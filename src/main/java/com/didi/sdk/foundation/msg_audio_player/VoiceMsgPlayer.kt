/*
 * Reads a file into memory and passes the bytes to SpiDepsApi's DMC playback, with this player as
 * its listener. The listener callbacks log each task's start, completion and error.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.TTServiceProvider
import java.io.File

/** 语音消息播放: hands a voice message, from disk or just downloaded, to the app's voice channel. */
class VoiceMsgPlayer : PlayVoiceListener, TTServiceProvider.Listener {

    override fun onError() = log("voice message not fetched")

    /**
     * The whole file is read on the calling thread; a missing file throws rather than returning
     * false.
     */
    override fun playVoice(url: String?, msgId: String?, filePath: String, priority: Int, extInfo: String?) =
        playVoice(url, msgId, File(filePath).readBytes(), priority, extInfo)

    override fun playVoice(url: String?, msgId: String?, voiceBytes: ByteArray?, priority: Int, extInfo: String?): Boolean {
        if (voiceBytes == null) return false
        // The task key is the message id, falling back to the URL when the id is null.
        SpiDepsApi.playTtsFromDmc(voiceBytes, priority, this, msgId ?: url.orEmpty(), extInfo)
        return true
    }

    override fun onStart(taskId: Int) = log("voice message $taskId plays")

    override fun onComplete(taskId: Int) = log("voice message $taskId played")

    override fun onError(taskId: Int) = log("voice message $taskId failed")

    private fun log(msg: String) = LogService.getInstance().info("VoiceMsgPlayer", msg)
}
