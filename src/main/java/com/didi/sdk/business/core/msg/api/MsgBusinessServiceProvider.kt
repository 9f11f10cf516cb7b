/*
 * The message-centre contract looked up through the service registry: setup, version checks,
 * feature and data accessors, tab caching, and push-listener registration.
 */
package com.didi.sdk.business.core.msg.api

import com.didi.sdk.business.api.hundredeightfyofl.DmcDiPushListener
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.config.IMsgData
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/** The message centre service, found through the service registry. */
@ServiceProviderInterface
interface MsgBusinessServiceProvider {

    fun initialize(config: MsgCenterConfig)

    fun isNewVersion(): Boolean

    fun getBusinessFunction(): IBusinessFunction?

    fun getMsgData(): IMsgData?

    fun getCardFactory(): ICardFactory?

    fun setTabCache(tabs: MutableList<PagerInfo.Tab>?)

    /**
     * Returns a non-null list, though setTabCache accepts null.
     */
    fun getTabCache(): MutableList<PagerInfo.Tab>

    /**
     * Takes a listener of any payload type, or null.
     */
    fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?)

    fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?)

    fun isNewVersionApollo(): Boolean
}
