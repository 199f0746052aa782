/*
 * Converts a DeviceDataBean to and from an Android Parcel, with writeToParcel and CREATOR sharing
 * one fixed layout: a string, an int, then four strings. Because reads are positional, inserting
 * or reordering a field on only one side makes each later read take the wrong value or type.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceDataBean {

    static final Parcelable.Creator<DeviceDataBean> CREATOR
            = new Parcelable.Creator<DeviceDataBean>() {
        @Override
        public DeviceDataBean createFromParcel(Parcel source) {
            // The int device id is second, after the access string, so it is read between the
            // first and second string reads rather than at the start.
            return new DeviceDataBean(StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    source.readInt(),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public DeviceDataBean[] newArray(int size) {
            return new DeviceDataBean[size];
        }
    };

    private PaperParcelDeviceDataBean() {}

    static void writeToParcel(DeviceDataBean value, Parcel dest, int parcelableFlags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAccessSecret(), dest, parcelableFlags);
        dest.writeInt(value.getDeviceId());
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDeviceName(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDeviceSecret(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProductKey(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getQrCodeUrl(), dest, parcelableFlags);
    }
}
