/*
 * Converts a FootViewInfo to and from an Android Parcel. The whole payload is the single tips
 * string, written by writeToParcel and read back by CREATOR.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelFootViewInfo {

    static final Parcelable.Creator<FootViewInfo> CREATOR
            = new Parcelable.Creator<FootViewInfo>() {
        @Override
        public FootViewInfo createFromParcel(Parcel source) {
            return new FootViewInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public FootViewInfo[] newArray(int size) {
            return new FootViewInfo[size];
        }
    };

    /**
     * Private, so the class serves only as a holder for its static CREATOR and writeToParcel.
     */
    private PaperParcelFootViewInfo() {}

    static void writeToParcel(FootViewInfo value, Parcel dest, int parcelableFlags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTips(), dest, parcelableFlags);
    }
}
