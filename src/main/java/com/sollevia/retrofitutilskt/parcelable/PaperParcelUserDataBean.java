/*
 * Converts a UserDataBean to and from a Parcel as three strings: customerName, returnByte and
 * userId. writeToParcel writes them and CREATOR reads them in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelUserDataBean {
  static final Parcelable.Creator<UserDataBean> CREATOR = new Parcelable.Creator<UserDataBean>() {
    @Override
    public UserDataBean createFromParcel(Parcel source) {
      String customerName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // returnByte is declared as a String, so it is carried as text through the same adapter as
      // the other two fields.
      String returnByte = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new UserDataBean(customerName, returnByte, userId);
    }

    @Override
    public UserDataBean[] newArray(int size) {
      return new UserDataBean[size];
    }
  };

  private PaperParcelUserDataBean() {
  }

  static void writeToParcel(UserDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCustomerName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnByte(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, flags);
  }
}
