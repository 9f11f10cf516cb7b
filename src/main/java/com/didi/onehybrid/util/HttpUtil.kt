/*
 * Moves headers between maps and HttpURLConnection: setHeaders writes a map onto a connection, and
 * generateHeadersMap flattens a connection's header fields into one string per name.
 */
package com.didi.onehybrid.util

import java.net.HttpURLConnection

object HttpUtil {

    @JvmStatic
    fun setHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        for ((key, value) in headers) {
            // setRequestProperty replaces any value already set for the key, so the map's value
            // wins.
            connection.setRequestProperty(key, value)
        }
    }

    /** One value per header, several joined with ","; the status line (null key) is left out. */
    @JvmStatic
    fun generateHeadersMap(fields: Map<String?, List<String>>): Map<String, String> {
        val headers = HashMap<String, String>()
        for ((key, values) in fields) {
            if (key != null) {
                // For example, Set-Cookie with [a=1, b=2] becomes "a=1,b=2".
                headers[key] = values.joinToString(",")
            }
        }
        return headers
    }
}
