/*
 * Shows a permission name and description in an inflated toast layout, either over the activity's
 * decor view or inside a parent the caller supplies. The two kinds use separate fields. Each hide
 * call detaches the view that the matching show added.
 */
package com.didi.map.lib.hundredeightfyofl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.map.lib.R

/**
 * Holds at most one decor-view toast and one in-parent toast; each show first removes the toast
 * of its kind that is showing.
 */
object MapPermissionDescUtil {

    private var rootView: View? = null

    private var rootViewInParent: View? = null

    private var decorView: ViewGroup? = null

    fun showPermissionDesc(context: Context?, name: String?, desc: String?) {
        // Non-Activity contexts are ignored entirely. If name or desc is empty, the view is
        // inflated and stored but never attached.
        if (context is Activity) {
            hidePermissionDesc()
            decorView = context.window.decorView as ViewGroup
            // Passing decorView as parent with attachToRoot false gives the layout matching layout
            // params without adding it; addView below attaches it.
            rootView = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, decorView, false)
            val nameTextView = rootView?.findViewById<TextView>(R.id.permission_name)
            val descTextView = rootView?.findViewById<TextView>(R.id.permission_desc)
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc) || decorView == null) {
                return
            }
            nameTextView?.text = name
            descTextView?.text = desc
            decorView?.addView(rootView)
        }
    }

    fun hidePermissionDesc() {
        // Clearing decorView makes a repeated hide do nothing; rootView keeps its reference.
        decorView?.removeView(rootView)
        decorView = null
    }

    fun showPermissionDescInParent(context: Context?, name: String?, desc: String?, viewGroup: ViewGroup?) {
        if (viewGroup == null) {
            return
        }
        if (context != null) {
            // The previous in-parent view is removed from the parent it was actually added to,
            // which may differ from the new viewGroup.
            hidePermissionDescInParent(rootViewInParent?.parent as? ViewGroup)
            rootViewInParent = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, viewGroup, false)
            val nameTextView = rootViewInParent?.findViewById<TextView>(R.id.permission_name)
            val descTextView = rootViewInParent?.findViewById<TextView>(R.id.permission_desc)
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc)) {
                return
            }
            nameTextView?.text = name
            descTextView?.text = desc
            viewGroup.addView(rootViewInParent)
        }
    }

    fun hidePermissionDescInParent(viewGroup: ViewGroup?) {
        // The view is detached only if the caller passes the group that holds it; the field is
        // cleared in any case.
        viewGroup?.removeView(rootViewInParent)
        rootViewInParent = null
    }
}
