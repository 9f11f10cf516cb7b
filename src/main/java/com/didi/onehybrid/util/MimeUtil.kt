/*
 * Maps a URL to a MIME type by the extension of its file name. A fixed table of common web assets
 * is checked first, and the platform's MimeTypeMap is used for anything else.
 */
package com.didi.onehybrid.util

import android.webkit.MimeTypeMap

object MimeUtil {

    /**
     * Checked before MimeTypeMap, so these types stay the same whatever the device's table holds.
     */
    private val TYPES = mapOf(
        "js" to "application/javascript", "css" to "text/css", "html" to "text/html", "htm" to "text/html",
        "json" to "application/json", "svg" to "image/svg+xml", "png" to "image/png", "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg", "gif" to "image/gif", "webp" to "image/webp", "ico" to "image/x-icon",
        "woff" to "font/woff", "woff2" to "font/woff2", "ttf" to "font/ttf"
    )

    /** The type of the URL's file by its extension; null when it has none or an unknown one. */
    @JvmStatic
    fun getMimeType(url: String): String? {
        // The query and fragment are cut first, so "a/b.js?v=1.2" yields "js", not "2".
        val path = url.substringBefore('#').substringBefore('?')
        val name = path.substringAfterLast('/')
        if (!name.contains('.')) {
            return null
        }
        // Lowercased, so "IMG.PNG" maps to image/png.
        val extension = name.substringAfterLast('.').lowercase()
        return TYPES[extension] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
