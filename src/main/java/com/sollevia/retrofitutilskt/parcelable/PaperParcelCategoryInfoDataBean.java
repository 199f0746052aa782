/*
 * Parcels a CategoryInfoDataBean as its children list, icon, id, name and pId, and rebuilds the
 * bean from that same sequence. A ListAdapter wrapping a Parcelable adapter for
 * CategoryChildrenDataBean handles the children list, so each child travels as a Parcelable nested
 * inside this bean's data. The reads in CREATOR follow writeToParcel step for step.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryInfoDataBean {
  static final TypeAdapter<CategoryChildrenDataBean> CATEGORY_CHILDREN_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  /**
   * This field must stay below CATEGORY_CHILDREN_DATA_BEAN_PARCELABLE_ADAPTER. Static initializers
   * run in source order, and the list adapter takes the element adapter when it is built.
   */
  static final TypeAdapter<List<CategoryChildrenDataBean>> CATEGORY_CHILDREN_DATA_BEAN_LIST_ADAPTER = new ListAdapter<>(CATEGORY_CHILDREN_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<CategoryInfoDataBean> CREATOR = new Parcelable.Creator<CategoryInfoDataBean>() {
    @Override
    public CategoryInfoDataBean createFromParcel(Parcel source) {
      List<CategoryChildrenDataBean> children = CATEGORY_CHILDREN_DATA_BEAN_LIST_ADAPTER.readFromParcel(source);
      String icon = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int id = source.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int pId = source.readInt();
      return new CategoryInfoDataBean(children, icon, id, name, pId);
    }

    @Override
    public CategoryInfoDataBean[] newArray(int size) {
      return new CategoryInfoDataBean[size];
    }
  };

  private PaperParcelCategoryInfoDataBean() {
  }

  static void writeToParcel(CategoryInfoDataBean value, Parcel dest, int flags) {
    CATEGORY_CHILDREN_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getChildren(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon(), dest, flags);
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.getPId());
  }
}
