/*
 * Parcels a CategoryInfo as its data list, then message and returnCode. The list goes through a
 * ListAdapter that wraps a Parcelable adapter for CategoryInfoDataBean, so each element is written
 * as its own Parcelable inside the list.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryInfo {
  static final TypeAdapter<CategoryInfoDataBean> CATEGORY_INFO_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  /**
   * This field must stay below the element adapter. Static fields initialize from top to bottom,
   * so swapping the two lines would hand the ListAdapter a null element adapter.
   */
  static final TypeAdapter<List<CategoryInfoDataBean>> CATEGORY_INFO_DATA_BEAN_LIST_ADAPTER = new ListAdapter<>(CATEGORY_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
    @Override
    public CategoryInfo createFromParcel(Parcel source) {
      List<CategoryInfoDataBean> data = CATEGORY_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new CategoryInfo(data, message, returnCode);
    }

    @Override
    public CategoryInfo[] newArray(int size) {
      return new CategoryInfo[size];
    }
  };

  private PaperParcelCategoryInfo() {
  }

  static void writeToParcel(CategoryInfo value, Parcel dest, int flags) {
    CATEGORY_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
