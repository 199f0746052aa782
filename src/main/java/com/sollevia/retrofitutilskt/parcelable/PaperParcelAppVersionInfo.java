/*
 * Writes an AppVersionInfo into a Parcel and rebuilds it from one. The nested data bean goes
 * first, through a Parcelable adapter, followed by the message and the return code as strings. A
 * Parcel carries no field names, so CREATOR and writeToParcel must keep the same field order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAppVersionInfo {
  static final TypeAdapter<AppVersionInfoDataBean> APP_VERSION_INFO_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AppVersionInfo> CREATOR = new Parcelable.Creator<AppVersionInfo>() {
    @Override
    public AppVersionInfo createFromParcel(Parcel source) {
      // The read order mirrors writeToParcel: data, then message, then returnCode. Swapping any
      // two reads would make every later read take another field's bytes.
      AppVersionInfoDataBean data = APP_VERSION_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AppVersionInfo(data, message, returnCode);
    }

    @Override
    public AppVersionInfo[] newArray(int size) {
      return new AppVersionInfo[size];
    }
  };

  private PaperParcelAppVersionInfo() {
  }

  static void writeToParcel(AppVersionInfo value, Parcel dest, int flags) {
    APP_VERSION_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
