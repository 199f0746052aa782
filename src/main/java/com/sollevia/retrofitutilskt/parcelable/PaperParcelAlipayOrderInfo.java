/*
 * Parcel support for AlipayOrderInfo: writeToParcel writes data, message and returnCode as
 * strings, and CREATOR reads them back in that order into a new instance.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAlipayOrderInfo {
  static final Parcelable.Creator<AlipayOrderInfo> CREATOR = new Parcelable.Creator<AlipayOrderInfo>() {
    @Override
    public AlipayOrderInfo createFromParcel(Parcel source) {
      // Order must match writeToParcel: data, message, then returnCode. A swap would put values in
      // the wrong fields with no error.
      String data = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AlipayOrderInfo(data, message, returnCode);
    }

    @Override
    public AlipayOrderInfo[] newArray(int size) {
      return new AlipayOrderInfo[size];
    }
  };

  private PaperParcelAlipayOrderInfo() {
  }

  /**
   * A new field must be written here and read in createFromParcel at the same position.
   */
  static void writeToParcel(AlipayOrderInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
