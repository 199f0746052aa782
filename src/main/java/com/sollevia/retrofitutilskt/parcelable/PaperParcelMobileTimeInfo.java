/*
 * Converts a MobileTimeInfo to and from an Android Parcel as three strings (date, time and week),
 * which CREATOR reads back in the order writeToParcel writes them.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMobileTimeInfo {

    static final Parcelable.Creator<MobileTimeInfo> CREATOR
            = new Parcelable.Creator<MobileTimeInfo>() {
        @Override
        public MobileTimeInfo createFromParcel(Parcel source) {
            // All three values share one type, so reordering them here or in writeToParcel fails
            // silently. It yields a wrong object, for instance the time value in the date
            // position, with no exception.
            return new MobileTimeInfo(StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public MobileTimeInfo[] newArray(int size) {
            return new MobileTimeInfo[size];
        }
    };

    private PaperParcelMobileTimeInfo() {}

    static void writeToParcel(MobileTimeInfo value, Parcel dest, int parcelableFlags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDate(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTime(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeek(), dest, parcelableFlags);
    }
}
