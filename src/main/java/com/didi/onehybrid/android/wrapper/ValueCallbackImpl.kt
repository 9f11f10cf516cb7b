/*
 * Delivers a value to the wrapped platform callback and logs the callback first.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ValueCallback
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog

class ValueCallbackImpl<T>(val origin: ValueCallback<T>?) : IValueCallback<T>{
    override fun onReceiveValue (value: T) {
        FusionLog.log("onReceiveValue $origin")
        // When the callback is null, the value is dropped after the log line.
        origin?.onReceiveValue(value)
    }
    override fun getOriginEntity (): Any? { return origin }
}
