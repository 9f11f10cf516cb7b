/*
 * Lets Android's Parcelable machinery rebuild NinePatchInfo objects: createFromParcel and
 * newArray, the untyped interface methods, delegate to fromParcel, which constructs from the
 * Parcel, and createArray, which allocates a typed array.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NinePatchInfoCreator implements Parcelable.Creator {
    public final NinePatchInfo fromParcel(Parcel parcel) {
        return new NinePatchInfo(parcel);
    }

    public final NinePatchInfo[] createArray(int size) {
        return new NinePatchInfo[size];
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
