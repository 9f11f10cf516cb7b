/*
 * Holds one app-set delegate in a global, mutable property; the card adapters read it on each
 * call, so setting or replacing it takes effect for the next call.
 */
package com.lorretro.libdynamic.bridge

import android.content.Context
import com.didi.hummer.core.engine.base.ICallback

/** The app's side of the cards' native bridge. */
object DynamicBridge {
    /**
     * Null until the app sets it; CasperBridgeModule then answers every method with null.
     */
    var bridgeDelegate: BridgeDelegate? = null

    interface BridgeDelegate {
        fun getApollo(apolloName: String?, defaultStatus: Boolean): Boolean
        fun getUserInfo(): Map<String, Any>?
        fun getSystemInfo(context: Context?): Map<String, Any>?
        fun startWebActivity(context: Context?, url: String?)
        fun onToastShow(context: Context?, type: Int, content: String?)
        fun onHandleScheme(context: Context?, scheme: String?)
        fun onShareMoments(context: Context?, momentsUrl: String?)
        fun onOpenAddressBook(context: Context?, callbackFunction: ICallback)
        fun onTripShare(context: Context?, shareParams: Map<*, *>?)
        /**
         * The default is non-null; CasperBridgeModule passes an empty string when the card sends
         * none.
         */
        fun getApolloStringParam(apolloName: String?, paramKey: String?, defaultExperimentValue: String): String?
        fun onEventTrack(eventId: String?, map: Map<*, *>?)
        fun onShareMiniProgram(context: Context?, jsonStr: String?)
    }
}
