/*
 * Adapts the platform prompt result to IJsPromptResult and forwards confirm with its text; a null
 * wrapped result makes it a no-op.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsPromptResult
import com.didi.onehybrid.api.wrapper.IJsPromptResult

class JsPromptResultImpl(val origin: JsPromptResult?) : IJsPromptResult {

    override fun confirm(result: String?) {
        origin?.confirm(result)
    }

    override fun getOriginEntity(): Any? = origin
}
