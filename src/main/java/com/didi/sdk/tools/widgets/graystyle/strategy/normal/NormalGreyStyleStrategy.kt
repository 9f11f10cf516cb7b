/*
 * Applies grey style through the activity lifecycle: apply registers a callback on the
 * application, and each activity created afterwards goes to hookActivity, which checks it against
 * the list given to setWhitePage. The list is read at each creation, so a page is greyed only if
 * the list names it when it is created; activities created before apply are untouched.
 */
package com.didi.sdk.tools.widgets.graystyle.strategy.normal

import android.app.Activity
import android.app.Application
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.didi.sdk.tools.widgets.graystyle.GreyStyleStrategy

/**
 * Greys the activities of the white list (by simple class name): their whole window is drawn
 * through a colour filter with no saturation.
 */
class NormalGreyStyleStrategy : GreyStyleStrategy {

    private var whitePage: List<String> = emptyList()

    override fun setWhitePage(pages: List<String>) {
        whitePage = pages
    }

    /** Greys each white-listed activity created from now on. */
    override fun apply(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = hookActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun hookActivity(activity: Activity) {
        // Matching is by simple class name, so activities of the same name in different packages
        // both match.
        if (activity.javaClass.simpleName !in whitePage) return
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        // A hardware layer with this paint draws the whole decor view, with everything in it,
        // through the filter.
        activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
