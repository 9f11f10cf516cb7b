// Stand-in for the foundation RPC (outside code): one call of an RpcClient, answered on the
// client's worker thread.
package com.didichuxing.foundation.rpc

import java.io.IOException

interface Rpc<REQ, RESP> {

    fun enqueue(callback: Callback<REQ, RESP>)

    /** Makes the call on the calling thread; the answer's body stays open until it is read. */
    fun execute(): RESP

    interface Callback<REQ, RESP> {
        fun onSuccess(response: RESP)

        fun onFailure(request: REQ, e: IOException)
    }
}

interface RpcClient<REQ, RESP> {
    fun newRpc(request: REQ): Rpc<REQ, RESP>
}
