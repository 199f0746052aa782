/*
 * Parcels a CommonResultInfo as the int errCode followed by errMessage through the string adapter,
 * and CREATOR reads the pair back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCommonResultInfo {
  static final Parcelable.Creator<CommonResultInfo> CREATOR = new Parcelable.Creator<CommonResultInfo>() {
    @Override
    public CommonResultInfo createFromParcel(Parcel source) {
      int errCode = source.readInt();
      String errMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new CommonResultInfo(errCode, errMessage);
    }

    @Override
    public CommonResultInfo[] newArray(int size) {
      return new CommonResultInfo[size];
    }
  };

  /**
   * The private constructor keeps this holder of static Parcel code from being instantiated, so
   * only CREATOR and writeToParcel are used.
   */
  private PaperParcelCommonResultInfo() {
  }

  static void writeToParcel(CommonResultInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getErrCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), dest, flags);
  }
}
