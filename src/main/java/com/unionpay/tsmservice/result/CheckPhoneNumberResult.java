/*
 * Holds a phone-number check as three immutable strings and writes them to a Parcel.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The TSM's check of a phone number: the number, the check's message and its status.
 */
public class CheckPhoneNumberResult implements Parcelable {
    public final String phoneNumber;
    public final String verifyMsg;
    public final String verifyStatus;

    /**
     * Package-private, so code outside the package builds it through
     * CheckPhoneNumberResultBuilder.
     */
    CheckPhoneNumberResult(String phoneNumber, String verifyMsg, String verifyStatus) {
        this.phoneNumber = phoneNumber;
        this.verifyMsg = verifyMsg;
        this.verifyStatus = verifyStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes number, message, then status; anything reading this parcel must take them in this
        // order.
        dest.writeString(phoneNumber);
        dest.writeString(verifyMsg);
        dest.writeString(verifyStatus);
    }
}
