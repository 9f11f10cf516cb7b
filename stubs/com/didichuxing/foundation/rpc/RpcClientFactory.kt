// Stand-in for the foundation RPC client factory (outside code): hands out the HTTP client, which
// makes its calls with OkHttp.
package com.didichuxing.foundation.rpc

import android.content.Context
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient

class RpcClientFactory(context: Context) {

    /** The client for the "http" and "https" schemes. */
    fun getRpcClient(scheme: String): RpcClient<*, *> = HttpRpcClient()
}
