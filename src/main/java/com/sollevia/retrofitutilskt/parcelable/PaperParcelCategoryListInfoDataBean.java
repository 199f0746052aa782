/*
 * Parcels a CategoryListInfoDataBean as eight values: two strings, four ints and two booleans,
 * interleaved as the constructor takes them. CREATOR reads them in the same order to call the
 * eight-argument constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryListInfoDataBean {
  static final Parcelable.Creator<CategoryListInfoDataBean> CREATOR = new Parcelable.Creator<CategoryListInfoDataBean>() {
    @Override
    public CategoryListInfoDataBean createFromParcel(Parcel source) {
      String createtime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int id = source.readInt();
      String kindname = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int salemanid = source.readInt();
      int state = source.readInt();
      // Booleans travel as ints. writeToParcel writes 1 for true and 0 for false, and only exactly
      // 1 reads back as true, so a stray value such as 2 would become false.
      boolean isSelected = source.readInt() == 1;
      boolean isClose = source.readInt() == 1;
      int amount = source.readInt();
      return new CategoryListInfoDataBean(createtime, id, kindname, salemanid, state, isSelected, isClose, amount);
    }

    @Override
    public CategoryListInfoDataBean[] newArray(int size) {
      return new CategoryListInfoDataBean[size];
    }
  };

  private PaperParcelCategoryListInfoDataBean() {
  }

  static void writeToParcel(CategoryListInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreatetime(), dest, flags);
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getKindname(), dest, flags);
    dest.writeInt(value.getSalemanid());
    dest.writeInt(value.getState());
    dest.writeInt(value.isSelected() ? 1 : 0);
    dest.writeInt(value.isClose() ? 1 : 0);
    // amount is written last, so any field appended here must be read after it in CREATOR.
    dest.writeInt(value.getAmount());
  }
}
