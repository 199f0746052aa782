/*
 * Converts a NearbyInfoDataBean to and from an Android Parcel one field at a time, so the bean can
 * be passed between components as a Parcelable. The static writeToParcel writes 24 values in a
 * fixed sequence. CREATOR.createFromParcel reads them back in exactly that sequence and passes
 * them by position to the bean's constructor. The two static adapters and CREATOR are shared
 * constants, and the class itself cannot be instantiated. A field added, removed or reordered must
 * change in both methods and in the constructor call together, or every later value is read from
 * the wrong bytes.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyInfoDataBean {
  /**
   * Adapter for the nested Author object, which is the last value in the stream. Both directions
   * use this one adapter, so the nested encoding stays symmetric.
   */
  static final TypeAdapter<Author> AUTHOR_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<NearbyInfoDataBean> CREATOR = new Parcelable.Creator<NearbyInfoDataBean>() {
    // Reads in the order writeToParcel wrote: 22 strings, with one int in third position, and the
    // Author last.
    @Override
    public NearbyInfoDataBean createFromParcel(Parcel source) {
      String contacts = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String details = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // _id is a primitive int read with readInt, so it cannot come back null. It must stay third
      // to match writeToParcel's writeInt, or the int is taken from string bytes.
      int _id = source.readInt();
      String latitude = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String longitude = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String phone = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String qq = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String wechat = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String proParentCategory = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String proSubCategory = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String addTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String age = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String sex = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String areaCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String imgUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String nickName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String occupation = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String requirements = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String selfIntroduction = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String skillCertificate = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String isVip = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String status = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      Author author = AUTHOR_PARCELABLE_ADAPTER.readFromParcel(source);
      // Arguments are positional. Swapping two adjacent String arguments, such as latitude and
      // longitude, still compiles but silently exchanges those fields.
      return new NearbyInfoDataBean(contacts, details, _id, latitude, longitude, phone, qq, wechat, proParentCategory, proSubCategory, addTime, age, sex, areaCode, imgUrl, name, nickName, occupation, requirements, selfIntroduction, skillCertificate, isVip, status, author);
    }

    // Returns an array of the requested length whose slots are all null, as Parcelable.Creator
    // requires.
    @Override
    public NearbyInfoDataBean[] newArray(int size) {
      return new NearbyInfoDataBean[size];
    }
  };

  /**
   * Private, so the class serves only as a holder for CREATOR and writeToParcel.
   */
  private PaperParcelNearbyInfoDataBean() {
  }

  /**
   * Writes each getter's value to dest in the order createFromParcel expects and passes flags
   * unchanged to every adapter. value must be non-null because its getters are called directly.
   */
  static void writeToParcel(NearbyInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getContacts(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDetails(), dest, flags);
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLatitude(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLongitude(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPhone(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getQq(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWechat(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProParentCategory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProSubCategory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAge(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSex(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAreaCode(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getImgUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNickName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOccupation(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRequirements(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSelfIntroduction(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSkillCertificate(), dest, flags);
    // isVip() returns a String here, so it goes through the string adapter like its neighbours, as
    // value 22 of 24.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.isVip(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    AUTHOR_PARCELABLE_ADAPTER.writeToParcel(value.getAuthor(), dest, flags);
  }
}
