/*
 * Parcels a CategoryListInfo as its data list, message and int statusCode. Here the ArrayList goes
 * through a SerializableAdapter, so the whole list is written as one serialized object rather than
 * element by element with Parcelable code.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryListInfo {
  /**
   * Java serialization of this list needs each CategoryListInfoDataBean in it to be Serializable
   * at runtime, whatever Parcelable code the bean also has.
   */
  static final TypeAdapter<ArrayList<CategoryListInfoDataBean>> CATEGORY_LIST_INFO_DATA_BEAN_ARRAY_LIST_SERIALIZABLE_ADAPTER = new SerializableAdapter<>();

  static final Parcelable.Creator<CategoryListInfo> CREATOR = new Parcelable.Creator<CategoryListInfo>() {
    @Override
    public CategoryListInfo createFromParcel(Parcel source) {
      ArrayList<CategoryListInfoDataBean> data = CATEGORY_LIST_INFO_DATA_BEAN_ARRAY_LIST_SERIALIZABLE_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int statusCode = source.readInt();
      return new CategoryListInfo(data, message, statusCode);
    }

    @Override
    public CategoryListInfo[] newArray(int size) {
      return new CategoryListInfo[size];
    }
  };

  private PaperParcelCategoryListInfo() {
  }

  static void writeToParcel(CategoryListInfo value, Parcel dest, int flags) {
    CATEGORY_LIST_INFO_DATA_BEAN_ARRAY_LIST_SERIALIZABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    dest.writeInt(value.getStatusCode());
  }
}
