/*
 * Writes a ScoreInfo to a Parcel as its nested ScoreInfoDataBean, then an int error code, then an
 * error message. CREATOR reads the same three values back in that order to rebuild it. The nested
 * bean is encoded by its own Parcelable through the shared adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScoreInfo {
  static final TypeAdapter<ScoreInfoDataBean> SCORE_INFO_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<ScoreInfo> CREATOR = new Parcelable.Creator<ScoreInfo>() {
    @Override
    public ScoreInfo createFromParcel(Parcel source) {
      ScoreInfoDataBean data = SCORE_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source);
      int errCode = source.readInt();
      String errMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ScoreInfo(data, errCode, errMessage);
    }

    @Override
    public ScoreInfo[] newArray(int size) {
      return new ScoreInfo[size];
    }
  };

  private PaperParcelScoreInfo() {
  }

  /**
   * The nested data bean goes first, so errCode starts wherever that bean's encoding ends. The
   * stream stays consistent as long as both directions use the same adapter.
   */
  static void writeToParcel(ScoreInfo value, Parcel dest, int flags) {
    SCORE_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), dest, flags);
  }
}
