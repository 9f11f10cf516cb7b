/*
 * A fluent, mutable description of one load. Each setter returns the same builder. into and
 * preload pass it to GlideWrapper, and the provider reads these fields back to build the Glide
 * request.
 */
package com.didi.nav.driving.glidewrapper

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper
import com.didi.nav.driving.glidewrapper.transformation.TransformStrategy

/**
 * One load of [model] as a [resourceClass], with the options asked; the provider carries it out.
 * A width or height of 0 keeps the target's own size (the original size for a TargetWrapper).
 */
class RequestWrapperBuilder<R>(val glideWrapperBuilder: GlideWrapperBuilder, val resourceClass: Class<R>) {

    /**
     * Passed to Glide as given; no type check happens here.
     */
    var model: Any? = null
        private set
    /**
     * The provider maps any code it doesn't list to Glide's AUTOMATIC.
     */
    var diskCacheStrategy = DiskCacheStrategyWrapper.DEFAULT
        private set

    /** A TransformStrategy value, or null for the ImageView's own scale type. */
    var transformStrategy: Int? = null
        private set
    /**
     * Each transform(vararg) call replaces the list rather than appending to it. A non-empty list
     * replaces the transformation chosen by transformStrategy.
     */
    var transformations: List<BitmapTransformationWrapper> = emptyList()
        private set
    /**
     * Applies only when width and height are both positive; override(300, 0) behaves like no
     * override.
     */
    var width = 0
        private set
    var height = 0
        private set
    /**
     * Setting null clears an earlier listener.
     */
    var listener: RequestWrapperListener<R>? = null
        private set

    fun load(model: Any?) = apply { this.model = model }

    fun diskCacheStrategy(@DiskCacheStrategyWrapper strategy: Int) = apply { diskCacheStrategy = strategy }

    fun transform(@TransformStrategy strategy: Int) = apply { transformStrategy = strategy }

    /**
     * Calling with no arguments sets an empty list, which the provider treats as no
     * transformations.
     */
    fun transform(vararg transformations: BitmapTransformationWrapper) = apply {
        this.transformations = transformations.toList()
    }

    fun override(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun listener(listener: RequestWrapperListener<R>?) = apply { this.listener = listener }

    fun into(imageView: ImageView) = GlideWrapper.into(this, imageView)

    /**
     * R ties the target to resourceClass, so a target of the wrong type is rejected at compile
     * time.
     */
    fun into(targetWrapper: TargetWrapper<R>) = GlideWrapper.into(this, targetWrapper)

    /**
     * Uses the same options and size rules as into, but fills the caches without a target.
     */
    fun preload() = GlideWrapper.preload(this)
}
