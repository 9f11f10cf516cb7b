/*
 * A set of overridable hooks with do-nothing defaults. FusionEngine.init installs a subclass built
 * from the setting engine. Until then, a default instance with a null context answers.
 */
package com.didi.onehybrid

import android.content.Context
import com.didi.onehybrid.business.core.WebDelegate.ThirdHostInterceptListener
import com.didi.onehybrid.model.ThirdPageReminderData

/**
 * The business policy that the hybrid container consults: allow-list, user agent, the headers and
 * query a page's load gets, and third-party pages. The defaults allow and add nothing.
 */
open class BusinessAgent(protected val context: Context?) {

    /**
     * Empty by default: no host is listed.
     */
    open fun getWhiteHost(): List<String> = emptyList()

    open fun getBusinessUA(): String = ""

    open fun shouldInterceptThirdUrl(): Boolean = false

    open fun shouldIntercept(context: Context?, url: String?): Boolean = false

    open fun isWhiteUrl(context: Context?, url: String): Boolean = false

    open fun refreshAppLocale(context: Context) {}

    open fun getUserPhone(): String = ""

    /**
     * A new map on every call, so adding headers to one result doesn't affect later calls.
     */
    open fun getCommonHeaders(): MutableMap<String, String> = mutableMapOf()

    /**
     * Identity by default: the URL comes back unchanged.
     */
    open fun addCommonQuery(url: String): String = url

    /**
     * Null means no interceptor is provided.
     */
    open fun getHostInterceptListener(): ThirdHostInterceptListener? = null

    /**
     * A new default data object on every call.
     */
    open fun getThirdPageReminderData(context: Context): ThirdPageReminderData = ThirdPageReminderData()
}
