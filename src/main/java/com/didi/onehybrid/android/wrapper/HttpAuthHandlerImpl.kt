/*
 * Adapts a nullable platform HttpAuthHandler to IHttpAuthHandler, passing cancel and proceed
 * through and doing nothing when no handler is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.HttpAuthHandler
import com.didi.onehybrid.api.wrapper.IHttpAuthHandler

class HttpAuthHandlerImpl(val origin: HttpAuthHandler?) : IHttpAuthHandler {
    override fun useHttpAuthUsernamePassword(): Boolean {
        // Reports false when no handler is wrapped.
        return origin?.useHttpAuthUsernamePassword() ?: false
    }

    override fun cancel() {
        origin?.cancel()
    }

    override fun proceed(username: String?, password: String?) {
        origin?.proceed(username,password)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
