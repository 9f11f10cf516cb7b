/*
 * Splits a URL into its path and its query, and decodes a query into a map from name to value.
 */
package com.didi.onehybrid.util

import java.net.URLDecoder

object UrlUtil {

    /** The URL before "?" and its query ("" when there is none), the fragment left out. */
    @JvmStatic
    fun splitUrl(url: String): Pair<String, String> {
        val noFragment = url.substringBefore('#')
        // For example, "h/p?a=1#x" gives ("h/p", "a=1"). The "" default covers a URL with no '?'.
        return Pair(noFragment.substringBefore('?'), noFragment.substringAfter('?', ""))
    }

    /** "a=1&b=x%20y" gives {a=1, b=x y}. */
    @JvmStatic
    fun parseParams(query: String): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            // Empty pieces, such as those from "a=1&&b=2" or an empty query, are skipped.
            if (pair.isEmpty()) continue
            // A pair without "=" gets an empty value. A repeated name keeps its last value but
            // stays at its first position in the map.
            params[URLDecoder.decode(pair.substringBefore('='), "UTF-8")] =
                URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
        return params
    }
}
