/*
 * Adapts a FusionSettingEngine to BusinessAgent. Most overrides forward straight to the engine's
 * appRuntimeInfoDelegate, so host lists, UA, headers, query parameters and third-page data come
 * from that delegate. A few answers are fixed here instead.
 */
package com.didi.onehybrid.business.defaultimpl

import android.content.Context
import com.didi.onehybrid.BusinessAgent
import com.didi.onehybrid.FusionSettingEngine
import com.didi.onehybrid.business.core.WebDelegate.ThirdHostInterceptListener
import com.didi.onehybrid.model.ThirdPageReminderData

/**
 *兼容原工程FusionSettingEngine
 */
class CompatibleBusinessAgent(private val fusionSettingEngine: FusionSettingEngine,context: Context?) : BusinessAgent(context) {


    override fun getWhiteHost(): List<String> = fusionSettingEngine.appRuntimeInfoDelegate.getWhiteHost()

    override fun getBusinessUA(): String = fusionSettingEngine.appRuntimeInfoDelegate.getBusinessUA()

    override fun shouldInterceptThirdUrl(): Boolean = fusionSettingEngine.appRuntimeInfoDelegate.shouldInterceptThirdUrl()

    /**
     * Returns false for every context and url, without asking the delegate.
     */
    override fun shouldIntercept(context: Context?, url: String?): Boolean = false

    override fun isWhiteUrl(context: Context?, url: String): Boolean {
        // A null context skips the delegate and yields false, so no url counts as whitelisted
        // without a context.
        context?.let { return  fusionSettingEngine.appRuntimeInfoDelegate.isWhiteUrl(it, url)}
        return false
    }

    override fun refreshAppLocale(context: Context) {
        // The base implementation runs first, so the delegate's refresh always comes last.
        super.refreshAppLocale(context)
        fusionSettingEngine.appRuntimeInfoDelegate.refreshAppLocale(context)
    }

    /**
     * Always returns "-1"; the engine is never asked for a phone number.
     */
    override fun getUserPhone(): String  = "-1"



    override fun getCommonHeaders(): MutableMap<String, String> = fusionSettingEngine.appRuntimeInfoDelegate.getCommonHeaders()

    override fun addCommonQuery(url: String): String   = fusionSettingEngine.appRuntimeInfoDelegate.addCommonQuery(url)

    override fun getHostInterceptListener(): ThirdHostInterceptListener?  = fusionSettingEngine.appRuntimeInfoDelegate.getHostInterceptListener()

    override fun getThirdPageReminderData(context: Context): ThirdPageReminderData = fusionSettingEngine.appRuntimeInfoDelegate.getThirdPageReminderData(context)



}
