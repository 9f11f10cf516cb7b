package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDetailCreator implements Parcelable.Creator {
    public final AppDetail fromParcel(Parcel parcel) {
        return new AppDetail(parcel);
    }

    public final AppDetail[] createArray(int i) {
        return new AppDetail[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
