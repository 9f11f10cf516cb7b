/*
 * Builds its view in code: a full-size frame with a translucent backdrop, a WebView filling it,
 * and a close label in the top-end corner. The close label removes this fragment through the
 * parent fragment manager. The page loads only when the pop info carries a url.
 */
package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/** The envelope pop page of a dispatch push: the page at the pop info's url over the screen, with a close button. */
class DispatchPopFragment(private val context: Context, private val popInfo: DispatchDmcData.PopInfo?) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(context)
        // An ARGB colour with partial alpha, so the page beneath shows through faintly.
        root.setBackgroundColor(0x99000000.toInt())
        // Clickable, so touches on the backdrop are taken here instead of reaching the views
        // below.
        root.isClickable = true
        val page = WebView(context)
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        page.webViewClient = WebViewClient()
        // With a null popInfo or url the WebView stays blank, but the close button still shows.
        popInfo?.url?.let { page.loadUrl(it) }
        root.addView(page)
        val close = TextView(context)
        close.setText(R.string.hh_dispatch_close)
        close.setTextColor(Color.WHITE)
        // The padding is in pixels and widens the close target.
        close.setPadding(40, 40, 40, 40)
        // commitAllowingStateLoss lets closing work even after the host has saved its state, where
        // a plain commit would throw.
        close.setOnClickListener { parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss() }
        // Added last, so it draws above the WebView, pinned to the top-end corner.
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return root
    }
}
