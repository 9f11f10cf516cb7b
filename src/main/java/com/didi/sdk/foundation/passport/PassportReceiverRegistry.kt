/*
 * Registers the given receivers on the application context, each with a filter of one sign-in
 * action, so the registration is not tied to any activity's lifetime.
 */
package com.didi.sdk.foundation.passport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.didi.sdk.business.api.ContextProviderService

/** Registers the app's receivers of sign-in's login and logout broadcasts. */
object PassportReceiverRegistry {

    /**
     * Action strings the receivers are filtered on; a broadcast must carry exactly one of them to
     * reach a receiver.
     */
    const val ACTION_LOGIN_SUCCESS = "didi.intent.action.login_success"
    const val ACTION_LOGOUT_SUCCESS = "didi.intent.action.loginOut_success"

    @JvmStatic
    fun registerLoginReceiver(receiver: BroadcastReceiver) = register(receiver, ACTION_LOGIN_SUCCESS)

    @JvmStatic
    fun registerLogoutReceiver(receiver: BroadcastReceiver) = register(receiver, ACTION_LOGOUT_SUCCESS)

    private fun register(receiver: BroadcastReceiver, action: String) {
        val context = ContextProviderService.getInstance().appContext
        // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED keeps other apps from reaching
        // the receiver. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(action))
        }
    }
}
