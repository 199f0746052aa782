/*
 * Converts an IMUserInfo to and from an Android Parcel as an int code followed by the token and
 * user id strings. CREATOR reads them in the order writeToParcel writes them.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelIMUserInfo {

  static final Parcelable.Creator<IMUserInfo> CREATOR =
      new Parcelable.Creator<IMUserInfo>() {
        @Override
        public IMUserInfo createFromParcel(Parcel source) {
          // Both trailing values are strings, so swapping these two reads would still compile and
          // run. It would, however, exchange the two values without any error.
          return new IMUserInfo(
              source.readInt(),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source),
              StaticAdapters.STRING_ADAPTER.readFromParcel(source)
          );
        }

        @Override
        public IMUserInfo[] newArray(int size) {
          return new IMUserInfo[size];
        }
      };

  private PaperParcelIMUserInfo() {
  }

  static void writeToParcel(IMUserInfo value, Parcel dest, int parcelableFlags) {
    dest.writeInt(value.getCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getToken(), dest, parcelableFlags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, parcelableFlags);
  }
}
