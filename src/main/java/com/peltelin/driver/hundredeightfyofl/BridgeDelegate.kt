/*
 * Routes calls from the dynamic page library to app services: toggle lookups, user and system
 * info, web and scheme navigation, toasts and event tracking. Each method checks its nullable
 * inputs, then hands off to a singleton service. The sharing and address-book hooks do nothing.
 */
package com.peltelin.driver.hundredeightfyofl

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.didi.hummer.core.engine.base.ICallback
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.TrackService
import com.didi.sdk.business.api.WebPageService
import com.didi.sdk.foundation.hybrid.HybridInfoHelper
import com.didi.sdk.tools.utils.StringUtil
import com.peltelin.driver.SchemeRouter
import com.lorretro.libdynamic.bridge.DynamicBridge

class BridgeDelegate : DynamicBridge.BridgeDelegate {
    /**
     * A null name returns defaultStatus. For any named toggle, the answer comes only from
     * ToggleService, and defaultStatus is ignored.
     */
    override fun getApollo(apolloName: String?, defaultStatus: Boolean): Boolean {
        return if (apolloName != null) ToggleService.getInstance().get(apolloName).isAllow() else defaultStatus
    }

    override fun getUserInfo(): Map<String, Any>? {
        return HybridInfoHelper.getUserInfo()
    }

    /**
     * System info is built only for an Activity context; any other context, or null, yields null.
     */
    override fun getSystemInfo(context: Context?): Map<String, Any>? {
        return if (context is Activity) {
            HybridInfoHelper.getSystemInfo(context, null)
        } else null
    }

    override fun startWebActivity(context: Context?, url: String?) {
        if (url != null) {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                //拿不到context时使用全局context
                WebPageService.getInstance().open(context ?: ContextProviderService.getInstance().getContext(), url)
            } else {
                //非网页链接按scheme全局处理
                SchemeRouter.getInstance().handle(Uri.parse(url))
            }
        }
    }

    override fun onToastShow(context: Context?, type: Int, content: String?) {
        // A null context or empty content shows nothing.
        if (context == null || StringUtil.isEmpty(content)){
            return
        }

        // Only type 2 gives an info toast; 0, 1 and any other value get the plain toast.
        if (type == TYPE_INFO_TOAST){
            ToastService.getInstance().showInfoToast(content)
        } else {
            ToastService.getInstance().showToast(content)
        }
    }

    override fun onHandleScheme(context: Context?, scheme: String?) {
        if (scheme != null) {
            SchemeRouter.getInstance().handle(Uri.parse(scheme))
        }
    }

    override fun onShareMoments(context: Context?, momentsUrl: String?) {
        //朋友圈分享
    }

    override fun onOpenAddressBook(context: Context?, callbackFunction: ICallback) {
    }

    override fun onTripShare(context: Context?, shareParams: Map<*, *>?) {
        //分享
    }

    /**
     * A null apolloName returns null, not defaultExperimentValue.
     */
    override fun getApolloStringParam(apolloName: String?, paramKey: String?, defaultExperimentValue: String): String? {
        if (apolloName != null) {
            return ToggleService.getInstance().get(apolloName).getExperiment().getParam(paramKey, defaultExperimentValue)
        }
        return null
    }

    override fun onEventTrack(eventId: String?, map: Map<*, *>?) {
        // Because of type erasure, the cast only checks that map is a Map, so its keys and values
        // are not checked; a null map stays null.
        TrackService.getInstance().trackEvent(eventId, map as? Map<String, Any>)
    }

    override fun onShareMiniProgram(context: Context?, jsonStr: String?) {
        //分享小程序
    }

    /**
     * Toast type codes matched against the type passed to onToastShow.
     */
    companion object {
        private val TYPE_ERROR_TOAST = 1;
        private val TYPE_COMPLETED_TOAST = 0; // 成功
        private var TYPE_INFO_TOAST = 2 // 一般提醒
    }
}
