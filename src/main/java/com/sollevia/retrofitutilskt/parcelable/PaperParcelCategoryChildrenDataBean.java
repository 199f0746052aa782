/*
 * Serializes a CategoryChildrenDataBean as id, name and pId, with the two ints written raw and the
 * name written through the string adapter. CREATOR reads the three back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryChildrenDataBean {
  static final Parcelable.Creator<CategoryChildrenDataBean> CREATOR = new Parcelable.Creator<CategoryChildrenDataBean>() {
    @Override
    public CategoryChildrenDataBean createFromParcel(Parcel source) {
      int id = source.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int pId = source.readInt();
      return new CategoryChildrenDataBean(id, name, pId);
    }

    @Override
    public CategoryChildrenDataBean[] newArray(int size) {
      return new CategoryChildrenDataBean[size];
    }
  };

  private PaperParcelCategoryChildrenDataBean() {
  }

  static void writeToParcel(CategoryChildrenDataBean value, Parcel dest, int flags) {
    // The int fields use writeInt directly, because a primitive needs no adapter and can never be
    // null.
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.getPId());
  }
}
