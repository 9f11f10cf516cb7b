// Stand-in for the UnionPay TSM SDK's client of the TSM app (outside code). The TSM app, a
// device's secure-element service, can't be had: each request gives the callback that the TSM app
// would answer through, and nothing calls it but a caller playing the TSM app.
package com.unionpay.tsmservice;

/**
 * Each request returns a new callback, and TsmService itself holds no state.
 */
public class TsmService {

    public static final int CHECK_PHONE_NUMBER = 1001;
    public static final int DECRYPT_PUSH_MESSAGE = 2001;

    /** The callback of a request (CHECK_PHONE_NUMBER or DECRYPT_PUSH_MESSAGE), whose answer goes to the callback given. */
    public RemoteCallbackStub request(int requestCode, ResultCallback callback) {
        return new ResultHandler(this, callback, requestCode);
    }
}
