/*
 * Reads three integer switches from the experiment params of the kfdriver_privacy_remove_params
 * toggle and exposes each as a Boolean. The init block reads them once, on first access to the
 * object, and registers ToggleListener. On each toggle change, ToggleListener rereads all three
 * values, so the getters reflect the latest config.
 */
package com.didi.sdk.foundation.net.privacy

import com.didi.sdk.business.api.ApolloService
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.LogServiceProvider
import com.didichuxing.apollo.sdk.IToggle

/**
 * 隐私参数相关Apollo开关
 */
object PrivacyParamsApollo {
    private val TAG = "PrivacyParamsApollo"
    // 是否允许移除我们老的隐私参数
    private var _allowOldPrivacyParamRemove = 0
    /**
     * Only the value 1 counts as enabled; 0, 2 or any other value reads as false.
     */
    fun allowOldPrivacyParamRemove(): Boolean = _allowOldPrivacyParamRemove == 1
    // 是否允许移除我们老的隐私 Header
    private var _allowOldPrivacyHeaderRemove = 0
    fun allowOldPrivacyHeaderRemove(): Boolean = _allowOldPrivacyHeaderRemove == 1
    // 是否允许使用新隐私
    private var _allowNewPrivacy = 0
    fun allowNewPrivacy(): Boolean = _allowNewPrivacy == 1

    // 注册隐私参数移除开关并读取当前配置
    init {
        val toggle = ApolloServiceProvider.get().getToggle("kfdriver_privacy_remove_params", ToggleListener)
        refreshConfig(toggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        // Each param falls back to 0, which reads as disabled, when the experiment does not supply
        // it.
        _allowOldPrivacyParamRemove = toggle.experiment.getParam("allow_old_privacy_param_remove", 0)
        _allowOldPrivacyHeaderRemove = toggle.experiment.getParam("allow_old_privacy_header_remove", 0)
        _allowNewPrivacy = toggle.experiment.getParam("allow_new_privacy", 0)

        LogServiceProvider.get().log(TAG, "privacy params remove apollo: allow_old_privacy_param_remove=$_allowOldPrivacyParamRemove, allow_old_privacy_header_remove=$_allowOldPrivacyHeaderRemove, allow_new_privacy=$_allowNewPrivacy")
    }

    private object ToggleListener : ApolloService.ToggleChangeListener {
        override fun onToggleChanged(toggle: IToggle) {
            refreshConfig(toggle)
        }
    }
}
