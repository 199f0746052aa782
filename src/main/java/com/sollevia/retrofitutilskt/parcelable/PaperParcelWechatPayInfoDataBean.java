/*
 * Serializes WechatPayInfoDataBean to and from an Android Parcel: writeToParcel emits code URL,
 * nonce string, sign type and prepay id as strings, the timestamp as an int, then the user token
 * as a string, and CREATOR reads them back in exactly that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelWechatPayInfoDataBean {
  static final Parcelable.Creator<WechatPayInfoDataBean> CREATOR =
      new Parcelable.Creator<WechatPayInfoDataBean>() {
        @Override
        public WechatPayInfoDataBean createFromParcel(Parcel parcel) {
          return new WechatPayInfoDataBean(
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
              parcel.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
          );
        }

        @Override
        public WechatPayInfoDataBean[] newArray(int size) {
          return new WechatPayInfoDataBean[size];
        }
      };

  private PaperParcelWechatPayInfoDataBean() {}

  static void writeToParcel(WechatPayInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCodeUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNonceStr(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSignType(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPrepayId(), dest, flags);
    // The timestamp sits fifth, between strings; read and write must both keep it there, since a
    // Parcel carries no field names and a shifted int read would misalign the user token after it.
    dest.writeInt(value.getTimeStamp());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserToken(), dest, flags);
  }
}
