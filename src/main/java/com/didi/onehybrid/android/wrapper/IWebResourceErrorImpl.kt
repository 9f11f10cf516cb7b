/*
 * Wraps a platform web resource error behind IWebResourceError; with no wrapped error, the code
 * reads as -1 and the description as null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebResourceError
import com.didi.onehybrid.api.wrapper.IWebResourceError

class IWebResourceErrorImpl(private val origin: WebResourceError?) : IWebResourceError{

    override fun getErrorCode (): Int { return origin?.errorCode?:-1 }
    override fun getDescription (): CharSequence? { return origin?.description }

    override fun getOriginEntity (): Any? { return origin }
}
