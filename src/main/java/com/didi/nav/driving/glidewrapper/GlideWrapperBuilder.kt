/*
 * The starting object of a load: it holds the lifecycle scope and creates typed request builders
 * that point back to it.
 */
package com.didi.nav.driving.glidewrapper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * The scope of a load (a Context, Activity, FragmentActivity, Fragment, android.app.Fragment or
 * View), whose lifecycle the provider ties the requests to.
 */
class GlideWrapperBuilder {

    var scope: Any? = null
        private set

    /**
     * Scope stays null until this is called, and the provider's scope lookup throws on a null
     * scope.
     */
    internal fun with(scope: Any) = apply { this.scope = scope }

    fun asBitmap() = RequestWrapperBuilder(this, Bitmap::class.java)

    fun asDrawable() = RequestWrapperBuilder(this, Drawable::class.java)

    /**
     * Always a Drawable request, because it goes through asDrawable.
     */
    fun load(model: Any?) = asDrawable().load(model)

    fun pauseRequests() = GlideWrapper.pauseRequests(this)

    fun resumeRequests() = GlideWrapper.resumeRequests(this)
}
