/*
 * Converts an UploadImagesInfo to and from a Parcel as three strings: data, message and
 * returnCode. writeToParcel writes them and CREATOR reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelUploadImagesInfo {
  static final Parcelable.Creator<UploadImagesInfo> CREATOR = new Parcelable.Creator<UploadImagesInfo>() {
    @Override
    public UploadImagesInfo createFromParcel(Parcel source) {
      // Here data is a plain string rather than a nested bean or list, so it uses the string
      // adapter like the other two fields.
      String data = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new UploadImagesInfo(data, message, returnCode);
    }

    @Override
    public UploadImagesInfo[] newArray(int size) {
      return new UploadImagesInfo[size];
    }
  };

  private PaperParcelUploadImagesInfo() {
  }

  static void writeToParcel(UploadImagesInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
