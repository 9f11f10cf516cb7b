/*
 * Holds one decrypted push message and writes it to a Parcel as a single string.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message that the TSM decrypted.
 */
public class DecryptPushMessageResult implements Parcelable {
    public final String decryptMessage;

    /**
     * Package-private; code outside the package goes through DecryptPushMessageResultBuilder.
     */
    DecryptPushMessageResult(String decryptMessage) {
        this.decryptMessage = decryptMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(decryptMessage);
    }
}
