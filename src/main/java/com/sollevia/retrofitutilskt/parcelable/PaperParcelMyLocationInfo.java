/*
 * Converts a MyLocationInfo to and from an Android Parcel as two doubles, latitude then longitude.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMyLocationInfo {

    static final Parcelable.Creator<MyLocationInfo> CREATOR
            = new Parcelable.Creator<MyLocationInfo>() {
        @Override
        public MyLocationInfo createFromParcel(Parcel source) {
            // The first double is the latitude and the second is the longitude. A point written as
            // 31.2 then 121.5 is rebuilt with 31.2 as the first constructor argument and 121.5 as
            // the second.
            return new MyLocationInfo(source.readDouble(),
                    source.readDouble());
        }

        @Override
        public MyLocationInfo[] newArray(int size) {
            return new MyLocationInfo[size];
        }
    };

    private PaperParcelMyLocationInfo() {}

    static void writeToParcel(MyLocationInfo value, Parcel dest, int parcelableFlags) {
        dest.writeDouble(value.getLatitude());
        dest.writeDouble(value.getLongitude());
    }
}
