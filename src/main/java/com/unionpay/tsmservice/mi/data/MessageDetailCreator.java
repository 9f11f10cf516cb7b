/*
 * Rebuilds MessageDetail objects from a Parcel under Android's Parcelable.Creator contract; the
 * Object-typed interface methods just forward to typed helpers.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageDetailCreator implements Parcelable.Creator {
    MessageDetailCreator() {
    }

    public final MessageDetail readMessageDetail(Parcel parcel) {
        return new MessageDetail(parcel);
    }

    public final MessageDetail[] createMessageDetailArray(int size) {
        return new MessageDetail[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return readMessageDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The returned array has every slot null, and a negative size throws
        // NegativeArraySizeException.
        return createMessageDetailArray(size);
    }
}
