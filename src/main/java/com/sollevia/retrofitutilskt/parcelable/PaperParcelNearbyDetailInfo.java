/*
 * Converts a NearbyDetailInfo to and from an Android Parcel. The list of NearbyInfoDataBean
 * entries comes first, followed by the message and return code strings. The list adapter writes
 * and reads each element through the element adapter, and CREATOR reads the three values in the
 * order writeToParcel writes them.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyDetailInfo {

    static final TypeAdapter<NearbyInfoDataBean> NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER
            = new ParcelableAdapter<>(null);

    /**
     * Built from the element adapter above, which must be declared first. Static fields initialize
     * in textual order, so placing this line earlier would hand the list adapter a null element
     * adapter.
     */
    static final TypeAdapter<List<NearbyInfoDataBean>> NEARBY_INFO_DATA_BEAN_LIST_ADAPTER
            = new ListAdapter<>(NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

    static final Parcelable.Creator<NearbyDetailInfo> CREATOR
            = new Parcelable.Creator<NearbyDetailInfo>() {
        @Override
        public NearbyDetailInfo createFromParcel(Parcel source) {
            return new NearbyDetailInfo(NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public NearbyDetailInfo[] newArray(int size) {
            return new NearbyDetailInfo[size];
        }
    };

    private PaperParcelNearbyDetailInfo() {}

    static void writeToParcel(NearbyDetailInfo value, Parcel dest, int parcelableFlags) {
        NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, parcelableFlags);
    }
}
