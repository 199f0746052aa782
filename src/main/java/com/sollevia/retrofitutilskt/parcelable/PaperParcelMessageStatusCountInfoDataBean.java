/*
 * Converts a MessageStatusCountInfoDataBean to and from an Android Parcel as a single int, the
 * unread message count.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMessageStatusCountInfoDataBean {

    static final Parcelable.Creator<MessageStatusCountInfoDataBean> CREATOR
            = new Parcelable.Creator<MessageStatusCountInfoDataBean>() {
        @Override
        public MessageStatusCountInfoDataBean createFromParcel(Parcel source) {
            // Reads the one int written by writeToParcel. For example, a count of 3 is written as
            // 3 and rebuilt as a bean holding 3.
            return new MessageStatusCountInfoDataBean(source.readInt());
        }

        @Override
        public MessageStatusCountInfoDataBean[] newArray(int size) {
            return new MessageStatusCountInfoDataBean[size];
        }
    };

    private PaperParcelMessageStatusCountInfoDataBean() {}

    static void writeToParcel(MessageStatusCountInfoDataBean value, Parcel dest, int parcelableFlags) {
        dest.writeInt(value.getUnReadMsgCount());
    }
}
