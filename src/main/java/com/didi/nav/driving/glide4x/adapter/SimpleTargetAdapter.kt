/*
 * Adapts a Glide SimpleTarget, which requests the original image size, to a TargetWrapper. Every
 * callback is forwarded when the wrapper is non-null.
 */
package com.didi.nav.driving.glide4x.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.nav.driving.glidewrapper.target.TargetWrapper

class SimpleTargetAdapter<Z>(private val mTargetWrapper: TargetWrapper<Z>?) : SimpleTarget<Z>() {
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        // The transition is dropped, so the wrapper sees only the loaded resource.
        mTargetWrapper?.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // SimpleTarget inherits a default onLoadCleared, so super is called here, unlike in
        // CustomTargetAdapter.
        super.onLoadCleared(placeholder)
        mTargetWrapper?.onLoadCleared(placeholder)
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
