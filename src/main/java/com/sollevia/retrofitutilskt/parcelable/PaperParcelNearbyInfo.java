/*
 * Converts a NearbyInfo to and from an Android Parcel with the same layout as NearbyDetailInfo in
 * this package: a list of NearbyInfoDataBean entries, then the message and return code strings.
 * CREATOR reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyInfo {

    /**
     * Handles a single element and is what the list adapter below calls for each entry.
     */
    static final TypeAdapter<NearbyInfoDataBean> NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER
            = new ParcelableAdapter<>(null);

    /**
     * Depends on the element adapter already being initialized. That holds because it is declared
     * above and static fields initialize top to bottom.
     */
    static final TypeAdapter<List<NearbyInfoDataBean>> NEARBY_INFO_DATA_BEAN_LIST_ADAPTER
            = new ListAdapter<>(NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

    static final Parcelable.Creator<NearbyInfo> CREATOR
            = new Parcelable.Creator<NearbyInfo>() {
        @Override
        public NearbyInfo createFromParcel(Parcel source) {
            return new NearbyInfo(NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public NearbyInfo[] newArray(int size) {
            return new NearbyInfo[size];
        }
    };

    private PaperParcelNearbyInfo() {}

    static void writeToParcel(NearbyInfo value, Parcel dest, int parcelableFlags) {
        NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, parcelableFlags);
    }
}
