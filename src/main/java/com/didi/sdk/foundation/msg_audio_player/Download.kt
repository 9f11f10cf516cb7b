/*
 * Fetches a voice message by URL and hands the audio to listeners without playing it.
 * startDownLoad rejects empty URLs, ignores URLs already being fetched, and serves saved files by
 * their path. Otherwise it marks the URL as downloading in the shared AudioFileManager and runs a
 * DownloadTask with a callback. Each result goes first to the PlayVoiceListener, and to the
 * DownLoadListener only when playVoice does not return true.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.VoicePriority
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.StringUtils

/**
 * 语音消息下载,不负责播放，具体播放由调用者实现
 */
class Download(var listener: DownLoadListener? = null) {
    private var mPlayVoiceListener: PlayVoiceListener?=null

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.mPlayVoiceListener =playVoiceListener
    }

    /**
     * 语音下载操作
     *
     * @param msgId         相关联的消息 ID
     * @param voiceUrl      语音下载地址
     * @param priority      优先级
     */
    @JvmOverloads
    fun startDownLoad(msgId: String? = null, voiceUrl: String?, @VoicePriority.Priority priority: Int = 3,
                      extInfo: String? = null, isMemoryCache: Boolean=true) {
        //判断语音 url 是否为空
        if (StringUtils.isEmpty(voiceUrl)) {
            // An empty URL is reported only through the PlayVoiceListener; the DownLoadListener is
            // not told.
            mPlayVoiceListener?.onError()
            return
        }

        // 正在下载则直接返回，不重复处理
        if (AudioFileManager.getInstance().isDownloading(voiceUrl)) {
            return
        }

        // 如果已经保存到本地了，则直接播放本地声音
        if (AudioFileManager.getInstance().isFileExists(voiceUrl)) {
            // If playVoice returns true, the file is taken as handled and the DownLoadListener is
            // skipped; a false result or a null listener falls through to onFileReady.
            if(mPlayVoiceListener?.playVoice(voiceUrl, msgId,  AudioFileManager.getInstance().getFilePath(voiceUrl), priority, extInfo) == true){
                return
            }
            listener?.onFileReady(voiceUrl, msgId,  AudioFileManager.getInstance().getFilePath(voiceUrl), priority, extInfo)
            return
        }

        // 否则下载文件
        AudioFileManager.getInstance().markDownloading(voiceUrl, 1)
        val callback=object :NetCallback<ByteArray>() {
            override fun onReceiveResponse(url: String?, voiceBytes: ByteArray?) {
                onVoiceDownloaded(url, voiceBytes)
            }
            override fun onReceiveError(id: String?, response: BaseNetResponse) {
                // Clearing the downloading mark lets a later call retry this URL instead of
                // returning early.
                AudioFileManager.getInstance().removeDownloading(voiceUrl)
                mPlayVoiceListener?.onError()
            }
            fun onVoiceDownloaded(url: String?, voiceBytes: ByteArray?) {
                AudioFileManager.getInstance().saveVoice(url, voiceBytes, isMemoryCache)
                AudioFileManager.getInstance().removeDownloading(url)
                // The bytes are passed on only when isCached reports false for the URL after
                // saving.
                if (!AudioFileManager.getInstance().isCached(url)) {
                    if(mPlayVoiceListener?.playVoice(url, msgId, voiceBytes, priority, extInfo) != true){
                        this@Download.listener?.onDownLoaded(url, msgId, voiceBytes, priority, extInfo)
                    }
                }
                AudioFileManager.getInstance().removeDownloading(url)
            }
        }
        DownloadTask().execute(callback, voiceUrl!!)
    }

}
