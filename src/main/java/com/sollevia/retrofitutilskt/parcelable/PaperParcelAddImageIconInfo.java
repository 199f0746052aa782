/*
 * Parcel support for AddImageIconInfo, whose one field is the string tips: writeToParcel writes
 * it, and CREATOR reads it back into a new instance.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAddImageIconInfo {
  /**
   * Reads must follow the field order that writeToParcel uses.
   */
  static final Parcelable.Creator<AddImageIconInfo> CREATOR = new Parcelable.Creator<AddImageIconInfo>() {
    @Override
    public AddImageIconInfo createFromParcel(Parcel source) {
      String tips = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AddImageIconInfo(tips);
    }

    @Override
    public AddImageIconInfo[] newArray(int size) {
      // Returns an array of nulls for the Parcelable framework to fill.
      return new AddImageIconInfo[size];
    }
  };

  private PaperParcelAddImageIconInfo() {
  }

  /**
   * Paired with createFromParcel; any field added must be written and read in the same position.
   */
  static void writeToParcel(AddImageIconInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTips(), dest, flags);
  }
}
