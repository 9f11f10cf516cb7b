/*
 * Initialises PushService with the push host and a callback that supplies notification titles. It
 * then registers this object as an online-state listener, so each start-off or end-off event is
 * forwarded to PushService.onOnlineStateChanged(). The listener is registered only inside init, so
 * the overrides below are not called until init has run.
 */
package com.peltelin.driver.app.third.push

import android.app.Application
import android.os.Bundle
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.hundredeightfyofl.PushConfig
import com.didi.sdk.business.api.push.PushService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.tools.ResourceUtils
import com.peltelin.driver.R
import kotlin.jvm.JvmStatic

/** 推送服务初始化 + 通知文案，并在上下线时通知推送服务。 */
object PushInitHelper : OnlineStateBusinessServiceProvider.OnlineStateListener {

    @JvmStatic
    fun init(app: Application) {
        PushService.getInstance().init(
            PushConfig.Builder()
                .setApp(app)
                .setNeedHandleKickOffError(false)
                .setPushHost(RequestEnvService.getInstance().pushHost)
                .setCallback(object : PushConfig.Callback {

                    override fun getNotificationConfigProvider(): PushConfig.NotificationConfigProvider =
                        object : PushConfig.NotificationConfigProvider {

                            // The connecting and connected titles are fixed empty strings; only
                            // the disconnected title changes.
                            override fun getPushConnectingTitle() = ""

                            override fun getPushConnectedTitle() = ""

                            // Read again on each call, so the title follows the current online
                            // state: online gives the online string, otherwise the end-off string.
                            override fun getPushDisconnectedTitle(): String =
                                if (OnlineStateBusinessService.getInstance().isOnline) {
                                    ResourceUtils.getString(R.string.hh_main_push_notification_online_content)
                                } else {
                                    ResourceUtils.getString(R.string.hh_main_push_notification_end_off_content)
                                }
                        }

                    // Null means no extra upload parameters are supplied.
                    override fun getExtraPushUploadParams(): Map<String, Any>? = null
                }).build()
        )
        // Registration comes after PushService.init, so forwarded state changes reach a service
        // that has already been given its config.
        OnlineStateBusinessService.getInstance().registerOnlineStateListener(this)
    }

    /**
     * The start-off and end-off callbacks both ignore their flag and extras and make the same
     * call.
     */
    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        PushService.getInstance().onOnlineStateChanged()
    }

    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        PushService.getInstance().onOnlineStateChanged()
    }
}
