/*
 * Holds a remotely switched config that decides whether push connection work should wait for idle
 * time, and how long the fallback wait lasts. The init block reads the toggle once and registers a
 * listener, so each toggle change rebuilds every field through refreshConfig. isIdleActionAllowed
 * then requires the switch to be on and both the device brand and model to be listed, where "all"
 * matches any device.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.ApolloService
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.LogService
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.SafeCollector

/**
 * 推送空闲时再做建连动作，由apollo开关控制
 */
object PushIdleActionApollo{

    private const val TAG = "PushIdleActionApollo"
    private const val WHITE_ALL_DEFAULT = "all"
    private const val DEFAULT_BACK_TIME_MS = 5000

    // 允许空闲时再去做建连动作，默认不允许
    private var allowIdleAction = false

    // 允许空闲的品牌
    private val whiteBrands = HashSet<String>()

    // 允许空闲的机型
    private val whiteModels = HashSet<String>()

    // 最长等待时间，超过就执行，不需要继续等待空闲了
    private var backTimeMs = DEFAULT_BACK_TIME_MS

    init {
        val toggle = ApolloServiceProvider.get().getToggle("kfdriver_push_idle_action",
                ApolloService.OnToggleChangedListener { refreshConfig(it) })
        refreshConfig(toggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        allowIdleAction = toggle.allow()
        // The value is read with 5000 passed as the default.
        backTimeMs = toggle.getParams().getParam("back_time_ms", DEFAULT_BACK_TIME_MS)

        // Each set is cleared before it is refilled, so entries removed from the config stop
        // matching.
        whiteBrands.clear()
        val whiteBrandsStr = toggle.getParams().getParam("white_brands", "")
        // Split pieces are not trimmed: "a, b" stores "a" and " b", so a listed value only matches
        // a device value that is exactly equal, spaces included.
        val brands = whiteBrandsStr.split(",")
        for (s in brands) {
            whiteBrands.add(s)
        }

        whiteModels.clear()
        val whiteModelsStr = toggle.getParams().getParam("white_models", "")
        val models = whiteModelsStr.split(",")
        for (s in models) {
            whiteModels.add(s)
        }

        LogService.get().info(TAG, "push idle action: allow=" + allowIdleAction + ", back_time_ms=" + backTimeMs + ", white_brands="+ whiteBrandsStr + ", white_models=" + whiteModelsStr)
    }

    @JvmStatic
    fun isIdleActionAllowed(): Boolean {
        if (!allowIdleAction) {
            LogService.get().info(TAG, "push idle action not allow")
            return false
        }
        val isMatchBrand = whiteBrands.contains(WHITE_ALL_DEFAULT) || whiteBrands.contains(SafeCollector.getBrand())
        val isMatchModel = whiteModels.contains(WHITE_ALL_DEFAULT) || whiteModels.contains(SafeCollector.getModel())

        LogService.get().info(TAG, "isMatchBrand="+ isMatchBrand + " isMatchModel=" +isMatchModel
                + ", current device brand=" + SafeCollector.getBrand() + ", current device model=" + SafeCollector.getModel())
        // For example, white_brands "all" with white_models "M1" passes only on devices whose
        // model is exactly "M1".
        return isMatchBrand && isMatchModel
    }

    @JvmStatic
    fun getBackTimeMs(): Int {
        return backTimeMs
    }
}
