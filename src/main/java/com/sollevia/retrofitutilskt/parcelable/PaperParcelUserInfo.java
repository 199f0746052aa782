/*
 * Writes a UserInfo to a Parcel as its nested UserDataBean, then an int errCode, then a string
 * errMessage. CREATOR reads them back in the same order to construct a new instance.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelUserInfo {
  /**
   * Hands the nested bean to UserDataBean's own Parcelable encoding, so this class only fixes
   * where that bean sits in the stream.
   */
  static final TypeAdapter<UserDataBean> USER_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    @Override
    public UserInfo createFromParcel(Parcel source) {
      UserDataBean data = USER_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source);
      int errCode = source.readInt();
      String errMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new UserInfo(data, errCode, errMessage);
    }

    @Override
    public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };

  private PaperParcelUserInfo() {
  }

  /**
   * The result of getData() goes to the shared adapter first. errCode then uses writeInt to match
   * the readInt in CREATOR.
   */
  static void writeToParcel(UserInfo value, Parcel dest, int flags) {
    USER_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), dest, flags);
  }
}
