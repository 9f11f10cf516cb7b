/*
 * Loads a map marker icon from a URL with Glide and hands the bitmap to the registered listener,
 * falling back to a bitmap built from the default resource id. Callers chain with, defIcon and
 * loadListener before loadIcon. Without a context, or with an empty URL, the default icon is
 * delivered at once. Each loadIcon call records the URL and bumps a version counter, and each
 * Glide target carries the version it started with. A callback is passed on only if no newer
 * loadIcon call has happened and destroy has not been called.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.map.alpha.maps.internal.BitmapFormater
import com.sdk.address.util.BitmapUtil
import com.sdk.poibase.PoiBaseLog

class MarkerIconLoader : IMarkerIconLoader {

    override fun defIcon(iconResId: Int): MarkerIconLoader {
        this.defResId = iconResId
        return this
    }

    private val TAG = "MarkerIconLoader"
    /**
     * Set by destroy and not cleared by any shown method; it gates only the Glide callbacks, not
     * loadDefaultIcon.
     */
    private var isDestroy = false
    private var context: Context? = null
    var loaderListener: OnMarkerIconLoaderListener? = null

    /**
     * Stays 0 until defIcon is called; it is used both for empty input and for failed downloads.
     */
    private var defResId = 0
    /**
     * Starts at -1, so the first loadIcon call tags its request with 0.
     */
    private var version = -1
    private var iconUrl: String = ""

    override fun with(context: Context?): IMarkerIconLoader {
        this.context = context
        return this
    }

    override fun loadListener(loaderListener: OnMarkerIconLoaderListener?): IMarkerIconLoader {
        this.loaderListener = loaderListener
        return this
    }

    override fun destroy() {
        this.isDestroy = true
    }

    override fun loadIcon(url: String, width: Int, height: Int) {
        this.iconUrl = url
        // Bumped even when the default path is taken, so an older in-flight request is also
        // discarded. Example: loadIcon(A) runs as version 0 and loadIcon(B) as 1; A's callback
        // then sees ver 0 != 1 and only logs.
        this.version++
        val ctx = context
        if (ctx != null && !TextUtils.isEmpty(url)) {
            Glide.with(ctx)
                .asBitmap()
                .load(iconUrl)
                .override(width, height)
                .into(object : BitmapTarget(iconUrl, version) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Ignore results of outdated requests or after destroy
                        if (isDestroy || this.ver != version || !TextUtils.equals(
                                iconUrl,
                                url
                            )
                        ) {
                            PoiBaseLog.logI(
                                TAG,
                                ("isDestroy=" + isDestroy + ",isVerSame=" + (this.ver == version) + "+,isUrlSame=" + TextUtils.equals(
                                    iconUrl,
                                    url
                                ))
                            )
                        } else {
                            this@MarkerIconLoader.loaderListener?.onLoadFinish(
                                BitmapUtil.adjustBitmap(context, resource)
                            )
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        PoiBaseLog.logI(TAG, "loadIcon failed")
                        if (isDestroy || this.ver != version || !TextUtils.equals(
                                iconUrl,
                                url
                            )
                        ) {
                            PoiBaseLog.logI(
                                TAG,
                                ("isDestroy=" + isDestroy + ",isVerSame=" + (this.ver == version) + "+,isUrlSame=" + TextUtils.equals(
                                    iconUrl,
                                    url
                                ))
                            )
                        } else {
                            val bitmapFormater = BitmapFormater(1)
                            bitmapFormater.setResourceId(defResId)
                            this@MarkerIconLoader.loaderListener?.onLoadFinish(
                                bitmapFormater.getBitmap(
                                    context
                                )
                            )
                        }
                    }
                })
        } else {
            loadDefaultIcon()
        }
    }


    private fun loadDefaultIcon() {
        val bitmapFormater = BitmapFormater(1)
        bitmapFormater.setResourceId(this.defResId)
        loaderListener?.onLoadFinish(bitmapFormater.getBitmap(context))
    }

    /**
     * Holds the version a request started with; url is stored, but the callbacks compare against
     * the loadIcon parameter instead.
     */
    abstract class BitmapTarget(val url: String, val ver: Int) : SimpleTarget<Bitmap>()
}
