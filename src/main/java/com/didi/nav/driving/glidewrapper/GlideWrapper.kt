/*
 * Routes image loading through a provider found by ServiceLoader. The public with overloads start
 * a GlideWrapperBuilder bound to a context, activity, fragment or view. The internal into,
 * preload, pause and resume calls pass a request or builder on to that provider. The provider is
 * chosen once, when the object is first initialized, and every forwarding call needs it to be set.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.spi.GlideWrapperProvider
import com.didichuxing.foundation.spi.ServiceLoader

object GlideWrapper {

    /**
     * This is set only by initProvider. If ServiceLoader yields no provider it stays unset, and
     * any forwarding call throws on access.
     */
    private lateinit var sBaseProvider: GlideWrapperProvider

    init {
        initProvider()
    }

    // the last registered provider wins
    private fun initProvider() {
        ServiceLoader.load(GlideWrapperProvider::class.java).forEach { provider ->
            sBaseProvider = provider
        }
    }


    @JvmStatic
    fun with(context: Context): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(context)
    }

    @JvmStatic
    fun with(activity: Activity): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(activity)
    }

    @JvmStatic
    fun with(activity: FragmentActivity): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(activity)
    }


    @JvmStatic
    fun with(xFragment: Fragment): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(xFragment)
    }

    @JvmStatic
    fun with(fragment: android.app.Fragment): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(fragment)
    }

    @JvmStatic
    fun with(view: View): GlideWrapperBuilder {
        return GlideWrapperBuilder().with(view)
    }


    //------------------------load-----------------------------

    internal fun <R> into(builder: RequestWrapperBuilder<R>, imageView: ImageView) {
        // The call is passed through unchanged, so how an image is loaded depends entirely on
        // which provider was loaded.
        sBaseProvider.into(builder, imageView)
    }

    internal fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.into(builder, targetWrapper)
    }

    internal fun <R> preload(builder: RequestWrapperBuilder<R>) {
        sBaseProvider.preload(builder)
    }

    //-------------------track-----------------------------------

    internal fun pauseRequests(builder: GlideWrapperBuilder) {
        sBaseProvider.pauseRequests(builder)
    }

    internal fun resumeRequests(builder: GlideWrapperBuilder) {
        sBaseProvider.resumeRequests(builder)
    }
}
