/*
 * Tracks voice URLs being downloaded and stores downloaded voices under the app cache, naming each
 * file by a hash of its URL so one URL maps to one file. A save marks its URL so that the next
 * isCached for it answers false once, leaving playback to the download that saved it. Later calls
 * see the file as cached. Both collections are concurrent and shared through the single instance.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.ContextProviderService
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * 语音文件管理: the voice messages kept on disk (one file a URL) and the URLs being downloaded. A
 * voice kept in memory only goes straight to the player and is not saved.
 */
class AudioFileManager private constructor() {

    /**
     * Maps a URL to the caller's flag; only whether the key is present is read here.
     */
    private val downloading = ConcurrentHashMap<String, Int>()
    private val justSaved = ConcurrentHashMap.newKeySet<String>()

    fun isDownloading(url: String?) = url != null && downloading.containsKey(url)

    fun markDownloading(url: String?, flag: Int) {
        if (url != null) downloading[url] = flag
    }

    fun removeDownloading(url: String?) {
        if (url != null) downloading.remove(url)
    }

    fun isFileExists(url: String?) = url != null && File(getFilePath(url)).isFile

    fun getFilePath(url: String?): String {
        // The MD5 digest's 16 bytes become 32 lowercase hex characters, giving a fixed-length file
        // name for any URL.
        val name = MessageDigest.getInstance("MD5").digest(url.orEmpty().toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(ContextProviderService.getInstance().getAppContext().cacheDir, "voice_msg/$name").path
    }

    fun saveVoice(url: String?, bytes: ByteArray?, isMemoryCache: Boolean) {
        if (isMemoryCache || url == null || bytes == null) return
        val file = File(getFilePath(url))
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        justSaved.add(url)
    }

    /**
     * Whether the voice was on disk before this download, to be played from there when it is asked
     * for; one that this download has just saved is still played by it.
     */
    fun isCached(url: String?) = isFileExists(url) && !justSaved.remove(url)

    companion object {
        private val INSTANCE = AudioFileManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
