/*
 * Turns a wrapper request into a Glide 4 request. request builds the RequestOptions in this order:
 * disk-cache code, transform strategy, bitmap transformations, then override size. It binds them
 * to the RequestManager of the builder's scope and adapts the optional listener. The public entry
 * points then send that request to an ImageView, a wrapped target or a preload, or pause and
 * resume the scope's manager.
 */
package com.didi.nav.driving.glide4x

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glide4x.adapter.CustomTargetAdapter
import com.didi.nav.driving.glide4x.adapter.SimpleTargetAdapter
import com.didi.nav.driving.glidewrapper.DiskCacheStrategyWrapper
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation
import com.didi.nav.driving.glidewrapper.transformation.TransformStrategy
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * Carries out GlideWrapper's requests with Glide 4: the requests of a builder follow the
 * lifecycle of its scope, and a TargetWrapper gets Glide's callbacks through CustomTargetAdapter
 * (with a size asked) or SimpleTargetAdapter (original size).
 */
@ServiceProvider(GlideWrapperProvider::class)
class Glide4xWrapperProvider : GlideWrapperProvider {

    /**
     * When no transformation was set, Glide chooses one from the ImageView's scale type;
     * dontTransform turns that off.
     */
    override fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView) {
        request(requestBuilder).into(imageView)
    }

    override fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        // Both sides must be positive for the sized adapter. For example, override(300, 0) falls
        // back to SimpleTargetAdapter, which keeps the original size.
        if (builder.width > 0 && builder.height > 0) {
            request(builder).into(CustomTargetAdapter(targetWrapper, builder.width, builder.height))
        } else {
            request(builder).into(SimpleTargetAdapter(targetWrapper))
        }
    }

    override fun <R> preload(builder: RequestWrapperBuilder<R>) {
        // Loads into Glide's caches without a target, using the same options, so a later into with
        // matching options can hit the cache.
        request(builder).preload()
    }

    /**
     * Pausing and resuming act on every request of the scope's manager, not only the requests from
     * this builder.
     */
    override fun resumeRequests(builder: GlideWrapperBuilder) = manager(builder).resumeRequests()

    override fun pauseRequests(builder: GlideWrapperBuilder) = manager(builder).pauseRequests()

    /**
     * A when branch matches the first type that fits, so FragmentActivity is checked before its
     * superclass Activity to reach its own overload. Any other scope is cast to Context, so a null
     * or unsupported scope throws at the cast.
     */
    private fun manager(builder: GlideWrapperBuilder): RequestManager = when (val scope = builder.scope) {
        is FragmentActivity -> Glide.with(scope)
        is Activity -> Glide.with(scope)
        is Fragment -> Glide.with(scope)
        is android.app.Fragment -> Glide.with(scope)
        is View -> Glide.with(scope)
        else -> Glide.with(scope as Context)
    }

    private fun <R> request(builder: RequestWrapperBuilder<R>): RequestBuilder<R> {
        // Starts from fresh options each time. Each option call returns the options to keep using,
        // so the result is reassigned.
        var options = RequestOptions().diskCacheStrategy(diskCacheStrategy(builder.diskCacheStrategy))
        // A null strategy or an unlisted code leaves the options unchanged. CIRCLE_SHAPE and
        // CIRCLE_CROP both map to circleCrop.
        options = when (builder.transformStrategy) {
            TransformStrategy.OPTIONAL_FIT_CENTER -> options.optionalFitCenter()
            TransformStrategy.CENTER_INSIDE -> options.centerInside()
            TransformStrategy.NONE -> options.dontTransform()
            TransformStrategy.CIRCLE_SHAPE, TransformStrategy.CIRCLE_CROP -> options.circleCrop()
            TransformStrategy.OPTIONAL_CENTER_CROP -> options.optionalCenterCrop()
            TransformStrategy.CENTER_CROP -> options.centerCrop()
            TransformStrategy.OPTIONAL_CENTER_INSIDE -> options.optionalCenterInside()
            TransformStrategy.OPTIONAL_CIRCLE_CROP -> options.optionalCircleCrop()
            TransformStrategy.FIT_CENTER -> options.fitCenter()
            else -> options
        }
        // Explicit transformations replace whatever transformation the strategy set. A wrapper
        // that is not a RoundRectTransformation becomes CenterCrop whatever its type. For example,
        // [RoundRect(8), plain] becomes RoundedCorners(8) and then CenterCrop, applied in that
        // order.
        if (builder.transformations.isNotEmpty()) {
            options = options.transform(*builder.transformations.map {
                if (it is RoundRectTransformation) RoundedCorners(it.radius) else CenterCrop()
            }.toTypedArray())
        }
        // Uses the same both-positive rule as into, so the decode size and the target choice
        // agree.
        if (builder.width > 0 && builder.height > 0) options = options.override(builder.width, builder.height)
        // as() fixes the decoded type to the builder's Bitmap or Drawable class before the model
        // and options are applied.
        val request = manager(builder.glideWrapperBuilder).`as`(builder.resourceClass).load(builder.model).apply(options)
        val listener = builder.listener ?: return request
        return request.listener(object : RequestListener<R> {
            // The Glide exception becomes the cause of a GlideWrapperException, and target and
            // data source are dropped. The listener's true tells Glide the failure is handled, so
            // the target's error callback is skipped.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean) =
                listener.onLoadFailed(GlideWrapperException(e), model, isFirstResource)

            // The listener's true tells Glide not to deliver the resource to the target.
            override fun onResourceReady(
                resource: R, model: Any?, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean,
            ) = listener.onResourceReady(resource, model, isFirstResource)
        })
    }

    /**
     * Each wrapper code maps to the matching Glide strategy; any other code falls back to
     * AUTOMATIC.
     */
    private fun diskCacheStrategy(strategy: Int): DiskCacheStrategy = when (strategy) {
        DiskCacheStrategyWrapper.RESOURCE -> DiskCacheStrategy.RESOURCE
        DiskCacheStrategyWrapper.DATA -> DiskCacheStrategy.DATA
        DiskCacheStrategyWrapper.NONE -> DiskCacheStrategy.NONE
        DiskCacheStrategyWrapper.ALL -> DiskCacheStrategy.ALL
        else -> DiskCacheStrategy.AUTOMATIC
    }
}
