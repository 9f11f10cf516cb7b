/*
 * Copies a JSONObject's top-level entries into a new object plus one extra pair, and turns objects
 * into text, passing null through.
 */
package com.didi.sdk.foundation.hybrid.utils

import kotlin.jvm.JvmStatic
import org.json.JSONObject

class JsonUtil {
    companion object {
        @JvmStatic
        fun copyFrom(src: JSONObject? , extras: Pair<String, Any?>): JSONObject? {
            return try {
                JSONObject().apply {
                    src?.keys()?.iterator()?.forEach {
                        put(it, src.opt(it))
                    }
                    // Added last, so it replaces any same-named key copied from src.
                    put(extras.first, extras.second)
                }
            }catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        fun toString(json: JSONObject?): String? {
            return json?.toString()
        }
    }
}
