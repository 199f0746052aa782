/*
 * Writes a VIPOrderInfo to a Parcel as its nested VIPOrderInfoDataBean followed by message and
 * returnCode strings. CREATOR reads the three back in that order to construct a new instance.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelVIPOrderInfo {
  /**
   * Shared by both directions, so the nested bean is written and read by the same adapter and the
   * two encodings stay symmetric.
   */
  static final TypeAdapter<VIPOrderInfoDataBean> V_I_P_ORDER_INFO_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<VIPOrderInfo> CREATOR = new Parcelable.Creator<VIPOrderInfo>() {
    @Override
    public VIPOrderInfo createFromParcel(Parcel source) {
      VIPOrderInfoDataBean data = V_I_P_ORDER_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new VIPOrderInfo(data, message, returnCode);
    }

    @Override
    public VIPOrderInfo[] newArray(int size) {
      return new VIPOrderInfo[size];
    }
  };

  private PaperParcelVIPOrderInfo() {
  }

  /**
   * The nested bean comes first, so message and returnCode are read only after its whole encoding
   * has been consumed.
   */
  static void writeToParcel(VIPOrderInfo value, Parcel dest, int flags) {
    V_I_P_ORDER_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
