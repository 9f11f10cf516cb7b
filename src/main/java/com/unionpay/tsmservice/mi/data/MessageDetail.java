/*
 * Sends a message's details across processes as a Parcel of three strings.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message of the TSM: its id, date and priority.
 */
public class MessageDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MessageDetailCreator();

    public final String messageId;
    public final String messageDate;
    public final String messagePriority;

    /**
     * Reads id, date, then priority, the order writeToParcel uses; a change on one side must be
     * mirrored on the other.
     */
    MessageDetail(Parcel parcel) {
        messageId = parcel.readString();
        messageDate = parcel.readString();
        messagePriority = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(messageDate);
        dest.writeString(messagePriority);
    }
}
