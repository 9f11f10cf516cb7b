/*
 * Answers the hybrid container's questions to the app: allowed hosts, the business UA, common
 * headers and query, the third-party host listener and the reminder data.
 */
package com.didi.onehybrid.api.delegate

import android.content.Context
import com.didi.onehybrid.business.core.WebDelegate.ThirdHostInterceptListener
import com.didi.onehybrid.model.ThirdPageReminderData

/**
 * What the app tells the hybrid container about itself. The defaults allow no host, add nothing
 * to a page's requests and leave third-party pages alone.
 */
interface AppRuntimeInfoDelegate {

    fun getWhiteHost(): List<String> = emptyList()

    fun getBusinessUA(): String = ""

    fun shouldInterceptThirdUrl(): Boolean = false

    fun isWhiteUrl(context: Context, url: String): Boolean = false

    fun refreshAppLocale(context: Context) {}

    /**
     * Returns a fresh map on each call, so a caller may add entries without touching another
     * caller's map.
     */
    fun getCommonHeaders(): MutableMap<String, String> = mutableMapOf()

    /**
     * Returns the URL unchanged unless overridden.
     */
    fun addCommonQuery(url: String): String = url

    fun getHostInterceptListener(): ThirdHostInterceptListener? = null

    fun getThirdPageReminderData(context: Context): ThirdPageReminderData = ThirdPageReminderData()
}
