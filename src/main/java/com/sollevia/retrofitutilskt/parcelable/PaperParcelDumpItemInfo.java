/*
 * Converts a DumpItemInfo to and from an Android Parcel as three ints only, so no adapters are
 * needed.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelDumpItemInfo {

    static final Parcelable.Creator<DumpItemInfo> CREATOR
            = new Parcelable.Creator<DumpItemInfo>() {
        @Override
        public DumpItemInfo createFromParcel(Parcel source) {
            // Arguments follow the write order: inner order, weight, image type. For example,
            // values 5, 200 and 1 are written as 5, 200, 1 and come back in the same three
            // constructor positions.
            return new DumpItemInfo(source.readInt(),
                    source.readInt(),
                    source.readInt());
        }

        @Override
        public DumpItemInfo[] newArray(int size) {
            return new DumpItemInfo[size];
        }
    };

    private PaperParcelDumpItemInfo() {}

    static void writeToParcel(DumpItemInfo value, Parcel dest, int parcelableFlags) {
        dest.writeInt(value.getInnerOrder());
        dest.writeInt(value.getWeight());
        dest.writeInt(value.getImageType());
    }
}
