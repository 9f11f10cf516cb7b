/*
 * Turns Parcel data back into NinePatchInfo instances and allocates NinePatchInfo arrays for the
 * Parcelable framework, by forwarding each interface method to a typed helper.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NinePatchInfoCreator implements Parcelable.Creator {
    NinePatchInfoCreator() {
    }

    /**
     * Reading the fields is left to the NinePatchInfo constructor that takes the Parcel.
     */
    public final NinePatchInfo readNinePatchInfo(Parcel parcel) {
        return new NinePatchInfo(parcel);
    }

    public final NinePatchInfo[] createNinePatchInfoArray(int size) {
        return new NinePatchInfo[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return readNinePatchInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return createNinePatchInfoArray(size);
    }
}
