/*
 * init, which needs PkgCore's host provider, unpacks each waiting zip into the cache root,
 * reporting each unzip to TrackReporter and the provider's log, and then deletes the zip. It also
 * sets the root that getPkgOffline reads, so lookups give null until init has run with a provider.
 */
package com.didichuxing.pkg.download

import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.config.PkgConstant
import com.didichuxing.pkg.download.core.PkgCore
import com.didichuxing.pkg.download.report.TrackReporter
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.zip.ZipFile

/**
 * The offline web packages. Downloading them from the package server is outside the app: a
 * package is a zip that arrives in files/pkgsdownload_temp/, its entries laid out by host and
 * path ("h5.example/app/index.js"). init() installs each one under files/pkgdownload/ and
 * deletes the zip; getPkgOffline then serves a URL's file from there.
 */
class OfflinePkgMgr private constructor() {

    private var root: File? = null

    fun init() {
        // With no provider there is no files directory, so nothing is installed and root stays
        // null.
        val provider = PkgCore.getInstance().provider ?: return
        val files = provider.getApplication().filesDir
        val root = File(files, PkgConstant.CACHE_DIR)
        this.root = root
        // listFiles gives null when the temp folder is missing, which skips the loop.
        File(files, PkgConstant.TEMP_CACHE_DIR).listFiles { f -> f.name.endsWith(".zip") }?.forEach { zip ->
            val name = zip.name.removeSuffix(".zip")
            val tracker = TrackReporter.track(moduleName = name)
            val extra = TrackReporter.getExtraMap(null)
            tracker.trackStart(EngineItem.CommonIndicator.UNZIP_BUNDLE, extra)
            try {
                unzip(zip, root)
                tracker.trackEnd(EngineItem.CommonIndicator.UNZIP_BUNDLE, true, "", 0, extra)
                provider.getLogger().log("offline package $name installed")
            } catch (e: Exception) {
                tracker.trackEnd(EngineItem.CommonIndicator.UNZIP_BUNDLE, false, e.toString(), PkgConstant.ERROR_UNZIP, extra)
                provider.getLogger().log("offline package $name failed: $e")
            }
            // The zip is deleted whether or not it unpacked, so a failed package is not tried
            // again; entries already written stay.
            zip.delete()
        }
    }

    private fun unzip(zip: File, root: File) {
        ZipFile(zip).use { file ->
            for (entry in file.entries()) {
                val target = File(root, entry.name)
                // An entry that resolves outside root, such as ../x, makes require throw
                // IllegalArgumentException, which init reports as a failed unzip.
                require(target.canonicalPath.startsWith(root.canonicalPath + File.separator)) { "bad entry ${entry.name}" }
                if (entry.isDirectory) continue
                target.parentFile?.mkdirs()
                file.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        }
    }

    /** The installed file of the URL [path] ("https://h5.example/app/index.js"), or null. */
    fun getPkgOffline(path: String): InputStream? {
        val root = root ?: return null
        // Drops the scheme up to ://; a path without :// is used whole.
        val file = File(root, path.substringAfter("://"))
        if (!file.isFile || !file.canonicalPath.startsWith(root.canonicalPath + File.separator)) {
            return null
        }
        // The caller owns this stream and must close it.
        return FileInputStream(file)
    }

    companion object {
        private val INSTANCE = OfflinePkgMgr()

        @JvmStatic
        fun getInstance(): OfflinePkgMgr = INSTANCE
    }
}
