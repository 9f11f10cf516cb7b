/*
 * Restores TransactionDetail values from a Parcel and builds TransactionDetail arrays for
 * Android's Parcelable machinery, with the raw interface methods delegating to typed ones.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionDetailCreator implements Parcelable.Creator {
    TransactionDetailCreator() {
    }

    public final TransactionDetail readTransactionDetail(Parcel parcel) {
        return new TransactionDetail(parcel);
    }

    public final TransactionDetail[] createTransactionDetailArray(int size) {
        return new TransactionDetail[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The typed helper lets package code receive a TransactionDetail without a cast; the
        // constructor does all decoding.
        return readTransactionDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return createTransactionDetailArray(size);
    }
}
