/*
 * Resolves template URLs to local files in three levels. The memory cache maps a URL to a file
 * path. The disk cache is a "casper" folder under the app's cache dir, holding one file per
 * URL-encoded name. A download is written to a temp file in the parent cache dir and then renamed,
 * so the final name is created only after all bytes are written.
 */
package com.didi.casper.core.loader

import com.didi.casper.core.base.protocol.CALog
import com.didi.casper.core.config.CACasperEnvironmentConfig
import com.didi.casper.core.hundredeightfyofl.CACasperSDKEngine
import com.didi.casper.core.loader.cache.CAMemoryCache
import com.didi.casper.core.loader.protocol.CALoaderMemoryCacheProtocol
import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.protocol.CACasperHttpHandlerProtocol
import com.didi.casper.core.network.protocol.casperDownloadJS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLEncoder

/**
 * Gives the local file of a template URL: from the memory cache, else from the disk cache, else
 * downloaded through the host's HTTP handler (or the SDK's own client when the host registered
 * none) and saved. Null for an empty URL or a failed download.
 */
object CAResourceLoader {

    /**
     * Sized from the SDK config on first use, so the config must be set before the first load or
     * preload.
     */
    internal val memoryCache: CALoaderMemoryCacheProtocol by lazy {
        CAMemoryCache(CACasperSDKEngine.getCACasperConfig().cacheConfig)
    }

    /** The disk cache: one file per URL, named by the encoded URL. */
    internal fun cacheDir(): File? =
        (CACasperSDKEngine.getCACasperConfig() as? CACasperEnvironmentConfig)?.context?.let { File(it.cacheDir, "casper") }

    /**
     * Runs on the IO dispatcher. For example, a URL that is in memory and whose file still exists
     * returns at once. If that file was deleted, the code goes on to the disk check and downloads
     * again.
     */
    suspend fun load(url: String, params: Map<String, Any?>): File? = withContext(Dispatchers.IO) {
        if (url.isEmpty()) return@withContext null
        // A memory entry whose file is gone is skipped, not removed; the save below overwrites it.
        memoryCache.get(url)?.let { File(it) }?.takeIf { it.exists() }?.let { return@withContext it }
        // Without an environment config that carries a context there is no disk cache, so the load
        // gives null and makes no request.
        val dir = cacheDir() ?: return@withContext null
        // Encoding turns the URL into one flat file name; for example, "/" becomes %2F and ":"
        // becomes %3A.
        val file = File(dir, URLEncoder.encode(url, "UTF-8"))
        if (!file.exists()) {
            CALog.i("CAResourceLoader::load:: $url source: ${params["download_source"]}")
            val request = CARequest().also { it.url = url }
            val handler = CACasperSDKEngine.handlerForProtocol(CACasperHttpHandlerProtocol::class.java) as? CACasperHttpHandlerProtocol
            // The host's handler is used when one is registered, otherwise the built-in
            // downloader. Both give a Result, and a failure becomes null here.
            val response = (handler?.request(request) ?: casperDownloadJS(url)).getOrNull()
            // isSuccessful requires a 2xx code and a non-null body, which is what makes body!!
            // below hold.
            if (response == null || !response.isSuccessful) {
                CALog.i("CAResourceLoader::load:: failed url: $url code: ${response?.code}")
                return@withContext null
            }
            // Made only after a successful download, so a failed download leaves no folder behind.
            dir.mkdirs()
            // Made outside the casper folder, so preload never lists a half-written temp file as a
            // template.
            val part = File.createTempFile("casper", null, dir.parentFile)
            part.writeBytes(response.body!!)
            part.renameTo(file)
        }
        // Reached on disk hits and after downloads; it puts the URL at the most recently used end.
        memoryCache.save(url, file.path)
        file
    }
}
