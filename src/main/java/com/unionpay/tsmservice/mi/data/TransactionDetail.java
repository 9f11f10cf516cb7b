/*
 * Sends a card transaction's details across processes as a Parcel of three strings.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card transaction: its id, date and type.
 */
public class TransactionDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TransactionDetailCreator();

    public final String transId;
    public final String transDate;
    public final String transType;

    TransactionDetail(Parcel parcel) {
        // Reads id, date, then type, in writeToParcel's order; swapping either side would put each
        // value in the wrong field.
        transId = parcel.readString();
        transDate = parcel.readString();
        transType = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transId);
        dest.writeString(transDate);
        dest.writeString(transType);
    }
}
