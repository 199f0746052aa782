/*
 * Flattens an AppVersionInfoDataBean into a Parcel as one int followed by five strings, and reads
 * them back in that order to call the bean's six-argument constructor. writeToParcel and CREATOR
 * are tied only by this fixed order, so a new field must go at the same position in both.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAppVersionInfoDataBean {
  static final Parcelable.Creator<AppVersionInfoDataBean> CREATOR = new Parcelable.Creator<AppVersionInfoDataBean>() {
    @Override
    public AppVersionInfoDataBean createFromParcel(Parcel source) {
      int id = source.readInt();
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String version = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String versionDesc = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // isUpdate is a String here, not a boolean, so it goes through the string adapter rather
      // than a 1/0 int encoding.
      String isUpdate = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String versionName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AppVersionInfoDataBean(id, url, version, versionDesc, isUpdate, versionName);
    }

    @Override
    public AppVersionInfoDataBean[] newArray(int size) {
      return new AppVersionInfoDataBean[size];
    }
  };

  private PaperParcelAppVersionInfoDataBean() {
  }

  static void writeToParcel(AppVersionInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersion(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersionDesc(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.isUpdate(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersionName(), dest, flags);
  }
}
