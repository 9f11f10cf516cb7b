/*
 * Merges a caller-supplied map of global parameters into Apollo request parameters each time the
 * request handler runs.
 */
package com.didi.sdk.foundation.apollo.hundredeightfyofl

import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams

class GlobalParamsRequestHandler(private val globalParamsGetter: () -> Map<String, Any>) :
    RequestHandler() {

    override fun handleRequestParams(requestParams: RequestParams) {
        // The getter runs on every call, so each request gets current values, and matching keys
        // are overwritten.
        requestParams.hundredeightslvmrghc().putAll(globalParamsGetter())
    }
}
