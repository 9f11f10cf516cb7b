// Stand-in for the foundation HTTP RPC response (outside code): the status and body of an HTTP
// answer, with the request it answers.
package com.didichuxing.foundation.net.rpc.http

import com.didichuxing.foundation.net.http.HttpEntity

class HttpRpcResponse(val request: HttpRpcRequest, val status: Int, val entity: HttpEntity)
