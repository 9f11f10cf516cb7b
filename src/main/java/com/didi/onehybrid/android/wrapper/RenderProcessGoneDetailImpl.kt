/*
 * Adapts the platform renderer-exit detail to IRenderProcessGoneDetail and supplies fallback
 * values when nothing is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail

/**
 * Callers must be on API 26 or later.
 */
@RequiresApi(Build.VERSION_CODES.O)
class RenderProcessGoneDetailImpl(val origin: RenderProcessGoneDetail?) : IRenderProcessGoneDetail {

    override fun didCrash(): Boolean {
        // With no wrapped detail this reports false.
        return origin?.didCrash() ?: false
    }

    override fun rendererPriorityAtExit(): Int {
        // With no wrapped detail this gives -1.
        return origin?.rendererPriorityAtExit() ?: -1
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
