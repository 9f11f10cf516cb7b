/*
 * Wraps the application context's register, unregister and send calls for broadcasts inside the
 * app. Registering puts any number of actions into one filter; sending scopes the intent to the
 * app's own package.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.didi.sdk.business.api.ContextProviderService

/** Broadcasts inside the app: sent to the app's own package, received only from it. */
object BroadcastUtil {

    /**
     * Read on every use, so it is whatever context ContextProviderService holds at that moment.
     */
    private val context: Context
        get() = ContextProviderService.getInstance().appContext

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        // With no actions the filter matches nothing. With several, one receiver gets all of them
        // and must tell them apart by intent.action.
        val filter = IntentFilter()
        actions.forEach(filter::addAction)
        // From API 33 the receiver is registered not exported, so other apps can't reach it;
        // earlier versions use the call without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        // The platform throws IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(receiver)
    }

    /** The intent of the action, after [build] has added its extras. */
    @JvmStatic
    @JvmOverloads
    fun sendBroadcast(action: String, build: (Intent) -> Intent = { it }) {
        // setPackage limits delivery to this app's receivers. build may add extras but must return
        // the intent to send; for example, { it.putExtra(k, v) } works because putExtra returns
        // the intent.
        context.sendBroadcast(build(Intent(action).setPackage(context.packageName)))
    }
}

/**
 * Both spellings resolve to the same object.
 */
typealias BroadcastUtils = BroadcastUtil
