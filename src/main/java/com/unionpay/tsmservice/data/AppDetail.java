/*
 * Sends an app's details across process boundaries as a Parcel of three strings.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app of the TSM: its AID, name and version.
 */
public class AppDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppDetailCreator();

    public final String appAid;
    public final String appName;
    public final String appVersion;

    /**
     * Reads aid, name, then version, the same order writeToParcel writes them; reordering either
     * side shifts every field.
     */
    AppDetail(Parcel parcel) {
        appAid = parcel.readString();
        appName = parcel.readString();
        appVersion = parcel.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appAid);
        dest.writeString(appName);
        dest.writeString(appVersion);
    }
}
