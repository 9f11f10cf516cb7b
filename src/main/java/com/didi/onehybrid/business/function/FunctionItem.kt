/*
 * The base of the items FusionBaseWebView asks first for each request. An item that answers keeps
 * the page's client from ever seeing that request.
 */
package com.didi.onehybrid.business.function

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * A feature of a hybrid WebView that sees its requests before the page's client does.
 */
open class FunctionItem {

    /** An answer to the request, or null to let it go on. */
    open fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? {
        // The base item answers nothing, so only subclasses take requests.
        return null
    }
}
