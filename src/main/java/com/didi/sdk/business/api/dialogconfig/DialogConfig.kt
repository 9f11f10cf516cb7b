/*
 * Holds the application, a dialog style code and an optional callback as one immutable value. It
 * can be built with the fluent Builder or with the inline companion build block, which configures
 * a new Builder and calls build(). Through Callback, the host can take over button scheme clicks
 * and receive dialog action parameters as a map.
 */
package com.didi.sdk.business.api.dialogconfig

import android.app.Activity
import android.app.Application
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.model.dialog.DialogStyle

class DialogConfig(
    val app: Application,
    val dialogStyle: Int,
    val callback: Callback?
) {

    interface Callback {
        /**
         * 处理按钮的 scheme 点击，可自行跳转（比如跳转到别的原生的 Activity）
         */
        fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo)

        /**
         * 通知对话框的操作
         */
        fun notifyDialogAction(params: Map<String, Any?>)
    }

    class Builder {
        /**
         * Set this through app() before build(), because build() reads this lateinit field and
         * throws UninitializedPropertyAccessException if it was never assigned.
         */
        private lateinit var app: Application
        /**
         * The KF style is used unless dialogStyle() overrides it.
         */
        private var dialogStyle = DialogStyle.KF
        private var callback: Callback? = null

        /**
         * 必要
         */
        fun app(app: Application) = apply {
            this.app = app
        }

        /**
         * 控制对话框样式
         */
        fun dialogStyle(dialogStyle: Int) = apply {
            this.dialogStyle = dialogStyle
        }

        fun callback(callback: Callback) = apply {
            this.callback = callback
        }

        fun build(): DialogConfig {
            return DialogConfig(app, dialogStyle, callback)
        }
    }

    companion object {
        inline fun build(block: Builder.() -> Unit): DialogConfig = Builder().apply(block).build()
    }

}
