/*
 * Gives the screen width by delegating to ScreenUtil.getWindowWidth.
 */
package com.didi.sdk.tools.utils

object DisplayUtils {

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtil.getWindowWidth()
}
