package com.didi.sdk.foundation.tools.activity

import android.app.Activity
import android.content.Context

/**
 * 获取 Activity 的 Context。若 Context 已是 Activity 则直接返回，
 * 否则若为 ContextThemeWrapper，则返回其 baseContext。
 */
fun Context.activityContext(): Context {
    var context = this
    // Only one wrapper layer is removed, so a wrapper around another wrapper yields the inner
    // wrapper.
    if (context !is Activity) {
        if (context is androidx.appcompat.view.ContextThemeWrapper) {
            context = context.baseContext
        } else if (context is android.view.ContextThemeWrapper) {
            context = context.baseContext
        }
    }
    return context
}
