/*
 * Static wrapper over Context.getSystemService for callers that look a service up by name.
 */
package com.peltelin.driver.util

import android.content.Context

object ContextUtils {
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
