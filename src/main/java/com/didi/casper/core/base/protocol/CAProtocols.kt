/*
 * Declares the host-side contracts the card SDK calls into: a result marker, app foreground and
 * background listeners, and a native module called by method name.
 */
package com.didi.casper.core.base.protocol

import android.content.Context

/** The type of the results that a navigation hands back to its card. */
interface CAResponseCallback

/** Tells the card SDK when the app goes to the foreground (true) or the background (false). */
interface CACasperAppStateChangedHandlerProtocol {
    fun registerAppStateChangedListener(onStateChangedCallback: (foreground: Boolean) -> Unit)

    /**
     * Pass the same function object that was registered; two separately written lambdas are
     * distinct objects.
     */
    fun unRegisterAppStateChangedListener(onStateChangedCallback: (foreground: Boolean) -> Unit)
}

/** The host's app-state module of the card SDK. */
interface CACasperAppStateProtocol : CACasperAppStateChangedHandlerProtocol

/** The host's native module: the cards call its methods by name, with their params. */
interface CACasperModuleProtocol {
    /**
     * The context may be null, and the result type is open, so null is a valid return.
     */
    fun invoke(context: Context?, method: String, params: Map<String, Any?>): Any?
}
