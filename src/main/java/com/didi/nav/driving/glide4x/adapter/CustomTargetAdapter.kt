/*
 * Adapts a Glide CustomTarget of fixed width and height to a TargetWrapper. Each load and
 * lifecycle callback is forwarded when the wrapper is non-null.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

class CustomTargetAdapter<T>(
    private val mTargetWrapper: TargetWrapper<T>?,
    width: Int,
    height: Int,
) : CustomTarget<T>(width, height) {
    /**
     * Only the resource is forwarded; the transition is dropped.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // There is no super call because CustomTarget declares onLoadCleared abstract.
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        // The super call runs before forwarding, so the base target's handling happens first.
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }
}
