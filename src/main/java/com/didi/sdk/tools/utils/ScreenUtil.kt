/*
 * Reads screen metrics: the status bar height from the system dimen resource or from an activity's
 * visible window frame, and the width, height and scaled density from system or context display
 * metrics. The system status bar height is cached in a companion field after its first successful
 * lookup.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect

class ScreenUtil private constructor() {

    companion object {
        /**
         * Zero means not yet found, so a missing resource leaves it zero and the lookup repeats on
         * every call.
         */
        private var sStatusBarHeight = 0

        //获取屏幕状态栏高度
        @JvmStatic
        fun getStatusBarHeight(): Int {
            if (sStatusBarHeight != 0) {
                return sStatusBarHeight
            }
            val resourceId = Resources.getSystem().getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // getIdentifier returns 0 when the name is not found, so only positive ids are read.
            if (resourceId > 0) {
                sStatusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
            }
            return sStatusBarHeight
        }

        //通过窗口可见区域的顶部获取状态栏高度
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val r = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(r)
            return r.top
        }

        //获取屏幕宽度
        fun getWindowWidth() = Resources.getSystem().displayMetrics?.widthPixels ?: 0

        //获取屏幕宽度
        fun getWindowWidth(context: Context) = context.resources.displayMetrics.widthPixels

        //获取屏幕高度
        fun getWindowHeight() = Resources.getSystem().displayMetrics?.heightPixels ?: 0

        //获取屏幕高度
        fun getWindowHeight(context: Context) = context.resources.displayMetrics.heightPixels

        //屏幕缩放密度
        fun getScreenDensity() = Resources.getSystem().displayMetrics?.scaledDensity ?: 1f

        //屏幕缩放密度
        fun getScreenDensity(context: Context) =
            Resources.getSystem().displayMetrics.scaledDensity
    }

}
