/*
 * Initializes the Casper SDK from a KfDynamicConfig. It first sets up the engine's environment,
 * then registers the Hummer module and binds this library's bridge, network, fragment, lifecycle
 * and navigation adapters to the engine. Each adapter is bound under a protocol class. After that
 * it starts a cache preload on the IO dispatcher and, when an application is present, registers an
 * activity-change listener.
 */
package com.lorretro.libdynamic.casper.init

import android.content.Context
import android.util.SparseArray
import com.didi.casper.core.activity.CasperActivityNavigationHandler
import com.didi.casper.core.base.protocol.CACasperAppStateProtocol
import com.didi.casper.core.base.protocol.CACasperModuleProtocol
import com.didi.casper.core.business.CACasperPreviewDownloader
import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.fragment.CACasperFragmentProtocol
import com.didi.casper.core.hundredeightfyofl.CACasperSDKEngine
import com.didi.casper.core.config.CACasperConfig
import com.didi.casper.core.config.CACasperEnvironmentConfig
import com.didi.casper.core.loader.cache.CasperCacheLoader
import com.didi.casper.core.network.protocol.CACasperHttpHandlerProtocol
import com.didi.casper.hummermodule.CasperHummerModule
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.casper.CasperActivityNavigationAdapter
import com.lorretro.libdynamic.casper.CasperBridgeModule
import com.lorretro.libdynamic.casper.CasperFragmentAdapter
import com.lorretro.libdynamic.casper.CasperLifecycleModule
import com.lorretro.libdynamic.casper.CasperNetworkAdapter
import com.lorretro.libdynamic.lifecycle.ActivityChangedListener
import com.lorretro.libdynamic.lifecycle.CasperActivityTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CasperInitHelper {

    /**
     * casper sdk 初始化
     * @param config dynamic 初始化配置
     */
    @JvmStatic
    fun init(config: KfDynamicConfig) {
        // The context may be null; it is passed into the environment config unchanged, while the
        // tracker registration below is skipped in that case.
        val context: Context? = config.application
        val engine = CACasperSDKEngine
        // A missing envInfo or env falls back to an empty string instead of null.
        val env = config.envInfo?.env ?: ""
        engine.initSDKEnvironmentWithConfig(
            CACasperEnvironmentConfig(
                context,
                CACasperConfig(env = env)
            )
        )

        // The Hummer module registers itself, while each registerHandler call below pairs an
        // adapter instance with the protocol class it is registered under.
        CasperHummerModule().register()
        // 注册native hummer module
        engine.registerHandler(
            CasperBridgeModule(config),
            CACasperModuleProtocol::class.java
        )
        // 注册library的http到casper
        engine.registerHandler(
            CasperNetworkAdapter(),
            CACasperHttpHandlerProtocol::class.java
        )
        // 注册 fragment 适配到 casper
        engine.registerHandler(
            CasperFragmentAdapter(),
            CACasperFragmentProtocol::class.java
        )
        // 监听应用状态
        engine.registerHandler(
            CasperLifecycleModule(config),
            CACasperAppStateProtocol::class.java
        )
        // 卡片页面跳转
        engine.registerHandler(
            CasperActivityNavigationAdapter(),
            CasperActivityNavigationHandler::class.java
        )
        // 预加载缓存
        GlobalScope.launch(Dispatchers.IO) {
            // The preload runs in GlobalScope, so init returns without waiting for it and the job
            // is not bound to any lifecycle.
            CasperCacheLoader.preload()
        }
        config.application?.let {
            // 监听 Activity 切换
            CasperActivityTracker.register(it, object : ActivityChangedListener {
                override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
                    // Only activity changes reported while the app is in the foreground launch
                    // work; background changes are ignored.
                    if (!background) {
                        GlobalScope.launch(Dispatchers.IO) {
                        }
                    }
                }
            })
        }
    }

    /**
     * 卡片预下载
     */
    private fun casperCardsPreviewDownload() {
        // The download runs on the IO dispatcher so the caller is not blocked, and the request
        // model is supplied lazily through a lambda.
        GlobalScope.launch(Dispatchers.IO) {
            CACasperPreviewDownloader.download(requestModel = {
                CACasperPreviewRequestModel()
            })
        }
    }
}
