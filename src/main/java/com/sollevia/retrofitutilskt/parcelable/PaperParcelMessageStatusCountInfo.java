/*
 * Converts a MessageStatusCountInfo to and from an Android Parcel. The nested
 * MessageStatusCountInfoDataBean goes first through a Parcelable adapter, followed by the message
 * and return code strings. CREATOR reads the same three values in the same order and passes them
 * to the constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMessageStatusCountInfo {

    /**
     * Shared by both directions, so the nested bean's bytes are produced and consumed by one
     * adapter.
     */
    static final TypeAdapter<MessageStatusCountInfoDataBean> MESSAGE_STATUS_COUNT_INFO_DATA_BEAN_PARCELABLE_ADAPTER
            = new ParcelableAdapter<>(null);

    static final Parcelable.Creator<MessageStatusCountInfo> CREATOR
            = new Parcelable.Creator<MessageStatusCountInfo>() {
        @Override
        public MessageStatusCountInfo createFromParcel(Parcel source) {
            return new MessageStatusCountInfo(MESSAGE_STATUS_COUNT_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public MessageStatusCountInfo[] newArray(int size) {
            return new MessageStatusCountInfo[size];
        }
    };

    private PaperParcelMessageStatusCountInfo() {}

    static void writeToParcel(MessageStatusCountInfo value, Parcel dest, int parcelableFlags) {
        // The nested data is written before the strings because createFromParcel reads it first.
        // Moving it would misalign both string reads.
        MESSAGE_STATUS_COUNT_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, parcelableFlags);
    }
}
