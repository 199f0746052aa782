/*
 * Converts a DeviceInfo to and from an Android Parcel. The nested DeviceDataBean goes first
 * through a Parcelable adapter, then the error code int and the error message string, and CREATOR
 * reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceInfo {

    /**
     * Used by both writeToParcel and createFromParcel, so the nested bean's bytes are written and
     * read by the same adapter.
     */
    static final TypeAdapter<DeviceDataBean> DEVICE_DATA_BEAN_PARCELABLE_ADAPTER
            = new ParcelableAdapter<>(null);

    static final Parcelable.Creator<DeviceInfo> CREATOR
            = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(DEVICE_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source),
                    source.readInt(),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    private PaperParcelDeviceInfo() {}

    static void writeToParcel(DeviceInfo value, Parcel dest, int parcelableFlags) {
        DEVICE_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, parcelableFlags);
        dest.writeInt(value.getErrCode());
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), dest, parcelableFlags);
    }
}
