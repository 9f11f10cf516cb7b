/*
 * Sends an app update's version and download link across processes as a Parcel of two strings.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An update of the TSM app: its version and where to download it.
 */
public class UpdateInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UpdateInfoCreator();

    public final String appVersion;
    public final String apkDownloadUrl;

    UpdateInfo(Parcel parcel) {
        // Version first, then link, the order writeToParcel writes them; the two must stay in
        // step.
        appVersion = parcel.readString();
        apkDownloadUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVersion);
        dest.writeString(apkDownloadUrl);
    }
}
