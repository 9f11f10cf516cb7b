// Stand-in for the UnionPay TSM SDK (outside code): the callback that the TSM app calls across
// processes with the result of a request, or its error.
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Both callbacks are abstract and may throw RemoteException.
 */
public abstract class RemoteCallbackStub {
    public abstract void onResult(Bundle result) throws RemoteException;

    public abstract void onError(String errorCode, String errorDesc) throws RemoteException;
}
