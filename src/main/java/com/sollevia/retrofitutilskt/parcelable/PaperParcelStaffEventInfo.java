/*
 * Converts a StaffEventInfo to and from a Parcel as two strings, eventIndex then staffName.
 * writeToParcel and CREATOR.createFromParcel must keep this order identical, because swapping them
 * still compiles.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelStaffEventInfo {
  static final Parcelable.Creator<StaffEventInfo> CREATOR = new Parcelable.Creator<StaffEventInfo>() {
    @Override
    public StaffEventInfo createFromParcel(Parcel source) {
      String eventIndex = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String staffName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new StaffEventInfo(eventIndex, staffName);
    }

    @Override
    public StaffEventInfo[] newArray(int size) {
      return new StaffEventInfo[size];
    }
  };

  private PaperParcelStaffEventInfo() {
  }

  /**
   * eventIndex is stored as a string rather than an int, so it goes through the string adapter
   * like staffName.
   */
  static void writeToParcel(StaffEventInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getEventIndex(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStaffName(), dest, flags);
  }
}
