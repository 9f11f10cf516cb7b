// Stand-in for the foundation RPC service type (outside code): the interface that RPC service
// interfaces extend, and the callback that answers each of their calls.
package com.didichuxing.foundation.rpc

import java.io.IOException

interface RpcService {

    interface Callback<T> {
        fun onSuccess(result: T)

        fun onFailure(e: IOException)
    }
}
