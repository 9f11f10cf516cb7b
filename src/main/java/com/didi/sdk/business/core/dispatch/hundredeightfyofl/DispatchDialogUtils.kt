/*
 * Turns dispatch push-message data into on-screen dialogs. It parses the hookInfo JSON of a DMC
 * message into dialog info, fills in default buttons and display time before handing that info to
 * DialogManager, and shows a DispatchPopFragment through PopupManager when a pop info has a url.
 * The object keeps no state, so the calls are independent, and getDmcHookInfo's result can be
 * passed straight to showCommonDialog.
 */
package com.didi.sdk.business.core.dispatch.hundredeightfyofl

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LogProvider
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.DispatchPopFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.PopupManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.math.max

internal object DispatchDialogUtils {
    /**
     * 解析DMC hookInfo字段
     */
     fun getDmcHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        // Stays null when hookInfo is empty or the JSON is malformed; only JsonSyntaxException is
        // caught, and it is logged rather than rethrown.
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.data.hookInfo)) {
                val gson = Gson()
                val exceptionInfo = gson.fromJson(
                    dmcMsg.data?.hookInfo,
                    DispatchDmcData.ExceptionInfo::class.java
                )
                dialogInfo = exceptionInfo.dialogInfo
            }
        } catch (e: JsonSyntaxException) {
            LogProvider.getInstance().info("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return dialogInfo
    }
     fun showCommonDialog(
        context: Context,
        dialogInfo: DialogServiceProvider.DialogInfo?
    ) {
        if (dialogInfo == null || TextUtils.isEmpty(dialogInfo.title)) {
            return
        }
        // -1 means no button countdown applies, so the max at the end keeps showTime unless it is
        // below -1.
        var dialogDurationByBtn = -1
        when (dialogInfo.button?.size) {
            // With two buttons the longer countdown wins, converted from seconds by multiplying by
            // 1000: countdowns 3 and 5 give 5000.
            2 -> dialogDurationByBtn =
                max(dialogInfo.button.get(0).btnCountDown, dialogInfo.button.get(1).btnCountDown) * 1000
            1 -> dialogDurationByBtn = dialogInfo.button.get(0).btnCountDown * 1000
            // With no buttons, one highlighted button with the "know" text is added so the dialog
            // can still be dismissed; a null list or three or more buttons skip this.
            0 -> {
                val buttons = arrayListOf<DialogServiceProvider.DialogInfo.DialogButtonInfo>()
                val button = DialogServiceProvider.DialogInfo.DialogButtonInfo()
                button.text = context.getString(R.string.hh_dispatch_know)
                button.is_highlight = true
                button.type = 2
                buttons.add(button)
                dialogInfo.button = buttons
            }
        }
        // Raises showTime to the button countdown when it is longer: showTime 3000 with a 5-second
        // button gives 5000.
        dialogInfo.showTime = max(dialogInfo.showTime, dialogDurationByBtn)
        DialogManager.getInstance().showDialog(context, dialogInfo)
    }
     fun showEnvelopeDialog(
        supportFragmentManager: FragmentManager,
        context: Context,
        popInfo: DispatchDmcData.PopInfo?
    ) {
        // Does nothing without a pop info or with an empty url.
        if (popInfo != null && !TextUtils.isEmpty(popInfo.url)) {
            PopupManager.getInstance().showFragment(
                supportFragmentManager,
                DispatchPopFragment(context, popInfo),
                0
            )
        }
    }
}
