/*
 * Serializes VIPOrderInfoDataBean to and from an Android Parcel: writeToParcel emits the order id
 * as an int, the order number through the string adapter, then the total price as a double, and
 * CREATOR reads them back in that same order. The two sequences must stay in step; reordering one
 * side misreads every following field.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelVIPOrderInfoDataBean {
  static final Parcelable.Creator<VIPOrderInfoDataBean> CREATOR =
      new Parcelable.Creator<VIPOrderInfoDataBean>() {
        @Override
        public VIPOrderInfoDataBean createFromParcel(Parcel parcel) {
          return new VIPOrderInfoDataBean(
              parcel.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              parcel.readDouble()
          );
        }

        @Override
        public VIPOrderInfoDataBean[] newArray(int size) {
          return new VIPOrderInfoDataBean[size];
        }
      };

  private PaperParcelVIPOrderInfoDataBean() {}

  static void writeToParcel(VIPOrderInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getOrderId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOrderNum(), dest, flags);
    dest.writeDouble(value.getTotalPrice());
  }
}
