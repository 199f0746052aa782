/*
 * Converts a DumpInfo to and from an Android Parcel. It writes the device id int, the user id
 * string and then the list of DumpItemInfo entries, and reads them back in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDumpInfo {

    /**
     * Passes the whole list through a serializable adapter as one value, not element by element
     * through the DumpItemInfo Parcelable creator, so PaperParcelDumpItemInfo plays no part in it.
     */
    static final TypeAdapter<ArrayList<DumpItemInfo>> DUMP_ITEM_INFO_ARRAY_LIST_SERIALIZABLE_ADAPTER
            = new SerializableAdapter<>();

    static final Parcelable.Creator<DumpInfo> CREATOR
            = new Parcelable.Creator<DumpInfo>() {
        @Override
        public DumpInfo createFromParcel(Parcel source) {
            return new DumpInfo(source.readInt(),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    DUMP_ITEM_INFO_ARRAY_LIST_SERIALIZABLE_ADAPTER.readFromParcel(source));
        }

        @Override
        public DumpInfo[] newArray(int size) {
            return new DumpInfo[size];
        }
    };

    private PaperParcelDumpInfo() {}

    static void writeToParcel(DumpInfo value, Parcel dest, int parcelableFlags) {
        dest.writeInt(value.getDeviceId());
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, parcelableFlags);
        DUMP_ITEM_INFO_ARRAY_LIST_SERIALIZABLE_ADAPTER.writeToParcel(value.getDeliverInnerOrders(), dest, parcelableFlags);
    }
}
