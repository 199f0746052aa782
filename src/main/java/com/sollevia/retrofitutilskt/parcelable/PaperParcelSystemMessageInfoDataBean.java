/*
 * Converts a SystemMessageInfoDataBean to and from a Parcel in a fixed order: addTime and content
 * as strings, then _id and isRead as ints, then title and type as strings. writeToParcel and
 * CREATOR.createFromParcel use that same order, and the constructor takes the values by position.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSystemMessageInfoDataBean {
  static final Parcelable.Creator<SystemMessageInfoDataBean> CREATOR = new Parcelable.Creator<SystemMessageInfoDataBean>() {
    @Override
    public SystemMessageInfoDataBean createFromParcel(Parcel source) {
      String addTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String content = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The two ints sit between the pairs of strings. Reading them out of place would interpret
      // string bytes as numbers and shift every later field.
      int _id = source.readInt();
      int isRead = source.readInt();
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String type = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SystemMessageInfoDataBean(addTime, content, _id, isRead, title, type);
    }

    @Override
    public SystemMessageInfoDataBean[] newArray(int size) {
      return new SystemMessageInfoDataBean[size];
    }
  };

  private PaperParcelSystemMessageInfoDataBean() {
  }

  static void writeToParcel(SystemMessageInfoDataBean value, Parcel dest,
      int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getContent(), dest, flags);
    dest.writeInt(value.getId());
    // isRead() returns an int rather than a boolean, so it is written with writeInt to match the
    // readInt in CREATOR.
    dest.writeInt(value.isRead());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
