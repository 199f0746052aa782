/*
 * Converts a SelectedImageInfo to and from a Parcel as four strings in a fixed order: original
 * file path, compressed file path, new file name and image URL. writeToParcel and CREATOR must
 * keep that order in step. All four fields share one type, so a swap would not be caught at
 * compile time.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSelectedImageInfo {
  static final Parcelable.Creator<SelectedImageInfo> CREATOR = new Parcelable.Creator<SelectedImageInfo>() {
    @Override
    public SelectedImageInfo createFromParcel(Parcel source) {
      String originalFilePath = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String compressedfilePath = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String newFileName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String imageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Constructor arguments follow the read order one to one.
      return new SelectedImageInfo(originalFilePath, compressedfilePath, newFileName, imageUrl);
    }

    @Override
    public SelectedImageInfo[] newArray(int size) {
      return new SelectedImageInfo[size];
    }
  };

  private PaperParcelSelectedImageInfo() {
  }

  /**
   * flags is forwarded unchanged to each string write, in the same order CREATOR reads.
   */
  static void writeToParcel(SelectedImageInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOriginalFilePath(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCompressedfilePath(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNewFileName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getImageUrl(), dest, flags);
  }
}
