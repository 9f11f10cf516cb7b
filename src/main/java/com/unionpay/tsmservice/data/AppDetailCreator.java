/*
 * Lets Android's Parcelable machinery rebuild AppDetail objects: the untyped createFromParcel and
 * newArray overrides hand off to fromParcel, which constructs from the Parcel, and createArray,
 * which allocates a typed array.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDetailCreator implements Parcelable.Creator {
    public final AppDetail fromParcel(Parcel parcel) {
        return new AppDetail(parcel);
    }

    public final AppDetail[] createArray(int size) {
        return new AppDetail[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return createArray(size);
    }
}
