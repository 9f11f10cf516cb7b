/*
 * Sends a nine-patch bitmap and its chunk bytes across processes in one Parcel.
 */
package com.unionpay.tsmservice.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nine-patch image of the TSM's pages: the bitmap and its chunk.
 */
public class NinePatchInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NinePatchInfoCreator();

    public final Bitmap bitmap;
    public final byte[] chunk;

    NinePatchInfo(Parcel parcel) {
        // Bitmap's class loader lets the parcel rebuild the bitmap, and the bitmap must be read
        // before the chunk, matching writeToParcel.
        bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        // A chunk written as null is read back as null.
        chunk = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeByteArray(chunk);
    }
}
