/*
 * A registered push listener that takes only the dispatch push type. It shows the common dialog
 * from the push's hook info with the front activity, or with the app context when no activity is
 * in front. It adds the envelope pop page only when an activity is available.
 */
package com.didi.sdk.business.core.dispatch

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.hundredeightfyofl.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.hundredeightfyofl.DispatchDialogUtils
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The dispatch (派单) DMC push: the dialog that its hook info describes, then its envelope pop page,
 * over the page in front.
 */
@ServiceProvider(DmcDiPushListener::class)
class DispatchPushListener : DmcDiPushListener<DispatchDmcData.Data> {

    override fun getTargetMsgTypes() = intArrayOf(MSG_TYPE_DISPATCH)

    override fun onReceived(dmcMsg: DmcMsg<DispatchDmcData.Data>) {
        // A push with no body shows nothing.
        val data = dmcMsg.data ?: return
        val activity = ContextProviderService.getInstance().activity
        // Falls back to the application context, so the common dialog is tried even with no
        // activity in front.
        DispatchDialogUtils.showCommonDialog(activity ?: ContextProviderService.getInstance().appContext,
            DispatchDialogUtils.getDmcHookInfo(dmcMsg))
        // The envelope page needs a fragment manager, so it is skipped when no activity is in
        // front.
        if (activity != null) {
            DispatchDialogUtils.showEnvelopeDialog(activity.supportFragmentManager, activity, data.popInfo)
        }
    }

    companion object {
        /** The push type of dispatch DMC pushes. */
        const val MSG_TYPE_DISPATCH = 300
    }
}
