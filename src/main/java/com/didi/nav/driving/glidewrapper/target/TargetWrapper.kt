/*
 * The base for callers that want loaded resources without binding them to a view; the provider's
 * adapters forward Glide's target callbacks to it.
 */
package com.didi.nav.driving.glidewrapper.target

import android.graphics.drawable.Drawable

/** Receives a load's result and lifecycle; every callback but onResourceReady does nothing here. */
abstract class TargetWrapper<T> {
    /**
     * The only required callback; the resource has the type of the request's resourceClass.
     */
    abstract fun onResourceReady(resource: T)

    /** The resource given before must not be used any more. */
    open fun onLoadCleared(placeholder: Drawable?) {}

    open fun onLoadStarted(placeholder: Drawable?) {}

    open fun onLoadFailed(errorDrawable: Drawable?) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
