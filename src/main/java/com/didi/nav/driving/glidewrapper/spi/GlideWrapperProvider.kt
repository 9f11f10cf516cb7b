/*
 * Declares, as a service-provider interface, the image-loading operations a backend must supply.
 * These are loading a built request into an ImageView or a target wrapper, preloading it, and
 * pausing or resuming requests. Per-request calls take a RequestWrapperBuilder, while pause and
 * resume take a GlideWrapperBuilder.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.annotation.SPI

@SPI
interface GlideWrapperProvider {

    /**
     * into to imageView
     */
    fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView)

    /**
     * into to target
     */
    fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>)


    /**
     * <br/>preload
     */
    fun <R> preload(builder: RequestWrapperBuilder<R>)

    /**
     * Restart requests that were previously paused
     */
    fun resumeRequests(builder: GlideWrapperBuilder)


    /**
     * Pause requests
     */
    fun pauseRequests(builder: GlideWrapperBuilder)

}
