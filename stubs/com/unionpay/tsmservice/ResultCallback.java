// Stand-in for the UnionPay TSM SDK (outside code): the answer to one request to the TSM service.
package com.unionpay.tsmservice;

import android.os.Bundle;

/**
 * Receives one request's answer or error.
 */
public interface ResultCallback {
    void onResult(Bundle result);

    void onError(String errorCode, String errorDesc);
}
