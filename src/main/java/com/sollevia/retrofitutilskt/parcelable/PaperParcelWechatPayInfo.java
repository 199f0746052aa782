/*
 * Serializes WechatPayInfo to and from an Android Parcel. writeToParcel emits the nested data bean
 * through a ParcelableAdapter, then message and return code as strings, then total count as an
 * int; CREATOR reads the same four values in the same order and passes them positionally to the
 * constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelWechatPayInfo {
  /**
   * Shared adapter for the nested WechatPayInfoDataBean, used by both the read and write paths so
   * they encode it the same way.
   */
  static final TypeAdapter<WechatPayInfoDataBean> WECHAT_PAY_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<WechatPayInfoDataBean>(null);

  static final Parcelable.Creator<WechatPayInfo> CREATOR =
      new Parcelable.Creator<WechatPayInfo>() {
        @Override
        public WechatPayInfo createFromParcel(Parcel parcel) {
          return new WechatPayInfo(
              WECHAT_PAY_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(parcel),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              parcel.readInt()
          );
        }

        @Override
        public WechatPayInfo[] newArray(int size) {
          return new WechatPayInfo[size];
        }
      };

  private PaperParcelWechatPayInfo() {}

  static void writeToParcel(WechatPayInfo value, Parcel dest, int flags) {
    WECHAT_PAY_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
    dest.writeInt(value.getTotalCount());
  }
}
