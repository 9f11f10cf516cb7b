/*
 * Recreates UpdateInfo objects from a Parcel and allocates UpdateInfo arrays, the two duties of a
 * Parcelable.Creator, through typed helpers that the interface methods call.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator {
    UpdateInfoCreator() {
    }

    public final UpdateInfo readUpdateInfo(Parcel parcel) {
        return new UpdateInfo(parcel);
    }

    public final UpdateInfo[] createUpdateInfoArray(int size) {
        return new UpdateInfo[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each call returns a new UpdateInfo built by its Parcel constructor.
        return readUpdateInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return createUpdateInfoArray(size);
    }
}
