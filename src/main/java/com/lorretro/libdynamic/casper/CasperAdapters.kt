/*
 * Connects the card SDK's protocols to the app. Native method calls and page pushes go to
 * DynamicBridge's delegate, and pops finish the activity. HTTP requests go through DynamicNet on
 * the IO dispatcher and come back as a Result. Each call reads the current delegate rather than
 * one captured at construction.
 */
package com.lorretro.libdynamic.casper

import android.app.Activity
import android.content.Context
import com.didi.casper.core.activity.CasperActivityNavigationHandler
import com.didi.casper.core.activity.getCasperActivityNavigation
import com.didi.casper.core.base.protocol.CACasperAppStateChangedHandlerProtocol
import com.didi.casper.core.base.protocol.CACasperAppStateProtocol
import com.didi.casper.core.base.protocol.CACasperModuleProtocol
import com.didi.casper.core.base.protocol.CAResponseCallback
import com.didi.casper.core.fragment.CACasperFragmentProtocol
import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse
import com.didi.casper.core.network.protocol.CACasperHttpHandlerProtocol
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.bridge.DynamicBridge
import com.lorretro.libdynamic.hundredeightfyofl.DynamicNet
import com.lorretro.libdynamic.log.DynamicLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/** The cards' native module: each method goes to the app's bridge delegate or the navigation handler. */
class CasperBridgeModule(private val config: KfDynamicConfig) : CACasperModuleProtocol {
    override fun invoke(context: Context?, method: String, params: Map<String, Any?>): Any? {
        // Without a delegate every method, push and pop included, returns null and does nothing.
        val bridge = DynamicBridge.bridgeDelegate ?: return null
        // The application stands in for a null context, but push and pop still get the raw
        // context, so a null or non-Activity context reaches them as null.
        val ctx = context ?: config.application
        // Params are read with as?, so a missing or wrongly typed value becomes null or the shown
        // default; showToast accepts any Number, e.g. a JSON 2.0 becomes type 2. Methods without a
        // result return Unit, and unknown ones return null.
        return when (method) {
            "getApollo" -> bridge.getApollo(params["name"] as? String, params["default"] as? Boolean ?: false)
            "getApolloParam" -> bridge.getApolloStringParam(params["name"] as? String, params["key"] as? String, params["default"] as? String ?: "")
            "getUserInfo" -> bridge.getUserInfo()
            "getSystemInfo" -> bridge.getSystemInfo(ctx)
            "openUrl" -> bridge.startWebActivity(ctx, params["url"] as? String)
            "handleScheme" -> bridge.onHandleScheme(ctx, params["scheme"] as? String)
            "showToast" -> bridge.onToastShow(ctx, (params["type"] as? Number)?.toInt() ?: 0, params["content"] as? String)
            "trackEvent" -> bridge.onEventTrack(params["eventId"] as? String, params["params"] as? Map<*, *>)
            "push" -> getCasperActivityNavigation()?.push(context as? Activity, params)
            "pop" -> getCasperActivityNavigation()?.pop(context as? Activity, params)
            else -> null
        }
    }
}

/** Page navigation from cards: push opens the "url" option, pop closes the card's activity. */
class CasperActivityNavigationAdapter : CasperActivityNavigationHandler {
    override fun push(activity: Activity?, options: Map<String, Any?>?, callback: CAResponseCallback?) {
        // The callback is never called; a missing or non-string url reaches the delegate as null.
        DynamicBridge.bridgeDelegate?.startWebActivity(activity, options?.get("url") as? String)
    }

    override fun pop(activity: Activity?, options: Map<String, Any?>?, callback: CAResponseCallback?) {
        // A null activity is ignored.
        activity?.finish()
    }
}

/** The card SDK's requests, made by the app's HTTP delegate. */
class CasperNetworkAdapter : CACasperHttpHandlerProtocol {
    override suspend fun request(req: CARequest): Result<CAResponse> = withContext(Dispatchers.IO) {
        // runCatching turns any thrown exception, the missing-net case included, into a failed
        // Result instead of throwing to the SDK.
        runCatching {
            val response = DynamicNet.casperRequest(req.url) ?: throw IOException("no casper net")
            CAResponse().apply {
                code = response.status
                // use closes the stream after reading it fully, even when the read throws.
                body = response.entity.content.use { it.readBytes() }
            }
        }.onFailure { DynamicLogger.w("CasperNetworkAdapter::request:: failed url: ${req.url}", it) }
    }
}

/** The app's fragment container of card pages. */
class CasperFragmentAdapter : CACasperFragmentProtocol

/** The app state for the card SDK, from the activity tracker. */
class CasperLifecycleModule(config: KfDynamicConfig) : CACasperAppStateProtocol,
    CACasperAppStateChangedHandlerProtocol by QUCasperAppStateChangedHandlerImpl(config)
