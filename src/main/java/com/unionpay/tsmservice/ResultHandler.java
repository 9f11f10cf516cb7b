/*
 * Receives the outcome of a remote TSM call and passes it on to the caller's ResultCallback. For a
 * phone-number check or a push-message decryption, onResult first parses the JSON string under
 * "result" into a typed parcelable and sets errorCode to "10000" in the same bundle. Bundles for
 * any other request code are forwarded as received. The final errorCode then decides whether the
 * callback's onResult or onError runs, and remote onError calls are passed straight through.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.unionpay.tsmservice.result.CheckPhoneNumberResult;
import com.unionpay.tsmservice.result.CheckPhoneNumberResultBuilder;
import com.unionpay.tsmservice.result.DecryptPushMessageResult;
import com.unionpay.tsmservice.result.DecryptPushMessageResultBuilder;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultHandler extends RemoteCallbackStub {
    private final ResultCallback callback;
    /**
     * Set by the constructor for each call; a value that matches neither case skips parsing, so
     * the incoming bundle's own errorCode decides the outcome.
     */
    private int requestCode = -1;
    final TsmService service;

    ResultHandler(TsmService tsmService, ResultCallback resultCallback, int requestCode) {
        this.service = tsmService;
        this.callback = resultCallback;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResult(Bundle result) throws RemoteException {
        // 1001: phone number check, 2001: push message decryption
        switch (this.requestCode) {
            case TsmService.CHECK_PHONE_NUMBER:
                try {
                    // optString yields an empty string for a missing key, so an absent field gives
                    // an empty value instead of an exception.
                    CheckPhoneNumberResult checkPhoneNumberResult = CheckPhoneNumberResultBuilder.newBuilder().setPhoneNumber(new JSONObject(result.getString("result")).optString("phoneNumber")).setVerifyMsg(new JSONObject(result.getString("result")).optString("verifyMsg")).setVerifyStatus(new JSONObject(result.getString("result")).optString("verifyStatus")).build();
                    result.putString("errorCode", "10000");
                    result.putParcelable("result", checkPhoneNumberResult);
                    result.remove("interfaceId");
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached only after a JSONException; the empty errorCode fails the check below,
                // so the callback's onError receives "" with whatever errorDesc the bundle already
                // holds.
                result.putString("errorCode", "");
                break;
            case TsmService.DECRYPT_PUSH_MESSAGE:
                try {
                    DecryptPushMessageResult decryptPushMessageResult = DecryptPushMessageResultBuilder.newBuilder().setDecryptMessage(new JSONObject(result.getString("result")).optString("decryptMessage")).build();
                    result.putString("errorCode", "10000");
                    result.putParcelable("result", decryptPushMessageResult);
                    result.remove("interfaceId");
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.putString("errorCode", "");
                break;
        }
        if ("10000".equalsIgnoreCase(result.getString("errorCode"))) {
            // With a null callback the outcome, success or error, is dropped without notice.
            if (this.callback != null) {
                this.callback.onResult(result);
                return;
            }
            return;
        } else if (this.callback != null) {
            this.callback.onError(result.getString("errorCode"), result.getString("errorDesc"));
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onError(String errCode, String errDesc) throws RemoteException {
        if (this.callback != null) {
            this.callback.onError(errCode, errDesc);
        }
    }
}
