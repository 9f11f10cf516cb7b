/*
 * Null and emptiness checks on text; isNULL trims and ignores case, so " Null " counts as missing.
 */
package com.didi.sdk.tools.utils

object StringUtils {

    @JvmStatic
    fun isEmpty(s: CharSequence?) = s.isNullOrEmpty()

    /** True for null, blank or the text "null", as a missing value may come from the server. */
    @JvmStatic
    fun isNULL(s: String?) = s.isNullOrBlank() || s.trim().equals("null", ignoreCase = true)
}
