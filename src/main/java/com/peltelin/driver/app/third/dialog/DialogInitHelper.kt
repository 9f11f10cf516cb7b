package com.peltelin.driver.app.third.dialog

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.dialogconfig.DialogConfig
import com.didi.sdk.business.api.model.dialog.DialogStyle
import com.didi.sdk.business.view.dialog.kf.notice.KfNoticeDialogFactory

/**
 * 对话框初始化: the KF notice dialog for the dialog service, and the config whose callback opens a
 * button's scheme and logs what the user did with the dialog.
 */
object DialogInitHelper {
    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        DialogManager.getInstance().registerFactory(DialogStyle.KF, KfNoticeDialogFactory())
        DialogManager.getInstance().init(DialogConfig.Builder().app(app).dialogStyle(DialogStyle.KF)
            .callback(object : DialogConfig.Callback {
                override fun handleButtonSchemeClick(
                    activity: Activity,
                    buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo
                ) {
                    runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(buttonInfo.scheme))) }
                        .onFailure { LogService.getInstance().error(TAG, "no page for ${buttonInfo.scheme}", it) }
                }

                override fun notifyDialogAction(params: Map<String, Any?>) {
                    LogService.getInstance().info(TAG, "dialog action $params")
                }
            }).build())
    }
}
