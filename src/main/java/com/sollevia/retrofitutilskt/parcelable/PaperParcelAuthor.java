package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Moves an Author through a Parcel as nine values: six strings, then the int userId, then two more
 * strings. CREATOR reads them back by position and passes them to the constructor in that same
 * sequence, so writeToParcel and createFromParcel have to change together.
 */
final class PaperParcelAuthor {
  static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
    @Override
    public Author createFromParcel(Parcel source) {
      String area = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String city = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String headImg = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String nickName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String province = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userPhone = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // userId sits in the middle of the string run. It is read with readInt at exactly the slot
      // where writeToParcel calls writeInt; otherwise isVip and userSex would be read from
      // misaligned data.
      int userId = source.readInt();
      String isVip = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userSex = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new Author(area, city, headImg, nickName, province, userPhone, userId, isVip, userSex);
    }

    @Override
    public Author[] newArray(int size) {
      return new Author[size];
    }
  };

  private PaperParcelAuthor() {
  }

  static void writeToParcel(Author value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getArea(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCity(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadImg(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNickName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProvince(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserPhone(), dest, flags);
    dest.writeInt(value.getUserId());
    // isVip is a String, written like the other text fields rather than as a 1/0 int.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.isVip(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserSex(), dest, flags);
  }
}
