/*
 * Shows a remote picture in an ImageView.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * An image view that shows the picture at a URL, loaded through Glide; no URL clears it.
 */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    fun setImageUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            // Clearing cancels a load still running for this view, so its late result can't
            // replace the emptied image.
            Glide.with(this).clear(this)
            setImageDrawable(null)
        } else {
            // Glide.with(this) ties the load to the view's lifecycle, and a new load on this view
            // replaces the previous one.
            Glide.with(this).load(url).into(this)
        }
    }
}
