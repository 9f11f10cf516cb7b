/*
 * Sends a secure-element app's details across processes as a Parcel of three strings.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app on the secure element: its AID, name and version.
 */
public class SeAppDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SeAppDetailCreator();

    public final String appAid;
    public final String appName;
    public final String appVersion;

    SeAppDetail(Parcel parcel) {
        // Reads aid, name, then version, exactly as writeToParcel writes them; the two orders must
        // stay the same.
        appAid = parcel.readString();
        appName = parcel.readString();
        appVersion = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appAid);
        dest.writeString(appName);
        dest.writeString(appVersion);
    }
}
