/*
 * Acts as the Parcelable.Creator for SeAppDetail: createFromParcel and newArray return Object
 * types and hand off to the SeAppDetail-typed methods below.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppDetailCreator implements Parcelable.Creator {
    SeAppDetailCreator() {
    }

    public final SeAppDetail readSeAppDetail(Parcel parcel) {
        return new SeAppDetail(parcel);
    }

    /**
     * A size of 0 gives an empty array; any size yields only null slots.
     */
    public final SeAppDetail[] createSeAppDetailArray(int size) {
        return new SeAppDetail[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return readSeAppDetail(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return createSeAppDetailArray(size);
    }
}
