/*
 * Converts a SystemMessageInfo to and from a Parcel as a list of SystemMessageInfoDataBean
 * followed by two strings, a message and a return code. The list goes through a ListAdapter that
 * wraps a per-element Parcelable adapter, so each message bean is encoded by its own Parcelable
 * implementation. CREATOR reads the values in the order writeToParcel writes them.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSystemMessageInfo {
  static final TypeAdapter<SystemMessageInfoDataBean> SYSTEM_MESSAGE_INFO_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Depends on the element adapter declared above, which must be initialized first; reordering the
   * two declarations would not compile.
   */
  static final TypeAdapter<List<SystemMessageInfoDataBean>> SYSTEM_MESSAGE_INFO_DATA_BEAN_LIST_ADAPTER = new ListAdapter<>(SYSTEM_MESSAGE_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SystemMessageInfo> CREATOR = new Parcelable.Creator<SystemMessageInfo>() {
    @Override
    public SystemMessageInfo createFromParcel(Parcel source) {
      // The list is read first, so message and returnCode are found only after all of its elements
      // have been consumed.
      List<SystemMessageInfoDataBean> data = SYSTEM_MESSAGE_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SystemMessageInfo(data, message, returnCode);
    }

    @Override
    public SystemMessageInfo[] newArray(int size) {
      return new SystemMessageInfo[size];
    }
  };

  private PaperParcelSystemMessageInfo() {
  }

  static void writeToParcel(SystemMessageInfo value, Parcel dest, int flags) {
    SYSTEM_MESSAGE_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
