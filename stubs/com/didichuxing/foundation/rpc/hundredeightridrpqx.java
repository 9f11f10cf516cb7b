// Stand-in for the foundation RPC service type under its obfuscated name (outside code): the same
// roles as RpcService and RpcService.Callback, which these extend.
package com.didichuxing.foundation.rpc;

public interface hundredeightridrpqx extends RpcService {

    interface hundredeightslvmrghc_2<T> extends RpcService.Callback<T> {
    }
}
