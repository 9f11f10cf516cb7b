/*
 * Holds the message-center configuration passed to initialize and hands it back through getters,
 * which return null until initialize has run. Tab caching and push-listener registration go to the
 * shared CacheManager and DmcDiPushManager singletons, so that state is kept outside this
 * instance. isNewVersionApollo reads a remote toggle rather than the config flag.
 */
package com.didi.sdk.business.core.msg

import com.didi.sdk.business.api.ApolloManager
import com.didi.sdk.business.api.hundredeightfyofl.DmcDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushManager
import com.didi.sdk.business.core.msg.api.MsgBusinessServiceProvider
import com.didi.sdk.business.core.msg.api.config.CacheManager
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.didi.sdk.business.core.msg.api.config.IMsgData
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig
import com.didi.sdk.business.core.msg.api.config.TrackerManager
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The annotation registers this class with the SPI loader as the MsgBusinessServiceProvider
 * implementation.
 */
@ServiceProvider(MsgBusinessServiceProvider::class)
class MsgBusinessServiceProviderImpl : MsgBusinessServiceProvider {

    /**
     * 是否是新版本接口
     */
    private var mIsNewVersionApi: Boolean? = null

    /**
     * 是否在线
     */
    private var mIsOnline: Boolean? = null

    private var mBusinessFunction: IBusinessFunction? = null

    private var mIsNewVersion: Boolean? = null

    /**
     * 数据源
     */
    private var mMsgData: IMsgData? = null


    private var mCardFactory: ICardFactory? = null


    /**
     * 初始化
     */
    override fun initialize(config: MsgCenterConfig) {

        // Each call overwrites the flag, business function, data source and card factory, so a
        // later config replaces an earlier one.
        mIsNewVersionApi = config.isNewVersion
        mBusinessFunction = config.businessFunction
        mMsgData = config.msgData
        mCardFactory = config.cardFactory
        // The tracker is stored in the process-wide TrackerManager, not in a field of this
        // provider.
        TrackerManager.setTracker(config.tracker)

    }

    override fun isNewVersion(): Boolean {
        // Answers from the config's new-version flag, and stays false until initialize has supplied
        // one.
        return mIsNewVersionApi ?: false
    }

    override fun getBusinessFunction(): IBusinessFunction? {
        return mBusinessFunction
    }

    override fun getMsgData(): IMsgData? {
        return mMsgData
    }

    override fun getCardFactory(): ICardFactory? {
        return mCardFactory
    }

    override fun setTabCache(tabs: MutableList<PagerInfo.Tab>?) {
        // The cache sits in the CacheManager singleton, so getTabCache returns it to any caller,
        // not only this provider.
        CacheManager.getInstance().tabCache = tabs
    }

    override fun getTabCache(): MutableList<PagerInfo.Tab> {
        return CacheManager.getInstance().tabCache
    }

    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        // Listeners are held by the shared DmcDiPushManager, so each registered listener stays
        // there until it is unregistered.
        DmcDiPushManager.getInstance().register(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DmcDiPushManager.getInstance().unregister(listener)
    }

    override fun isNewVersionApollo(): Boolean {
        val toggle = ApolloManager.getInstance().getToggle("hhdriver_swich_msgcenter_new")
        // Returns false when the toggle is absent; otherwise returns the toggle's allow() result.
        return toggle != null && toggle.allow()
    }

}
