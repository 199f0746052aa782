/*
 * Converts a ScoreInfoDataBean to and from a Parcel as two strings, then a list of
 * DeliverInnerOrderVOS, then an int. CREATOR reads these back in the same order that writeToParcel
 * writes them. The list is handled by a ListAdapter that hands each element to a per-element
 * Parcelable adapter, so the element type carries its own encoding.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScoreInfoDataBean {
  static final TypeAdapter<DeliverInnerOrderVOS> DELIVER_INNER_ORDER_V_O_S_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Built from the element adapter declared just above. Putting this declaration first would be an
   * illegal forward reference.
   */
  static final TypeAdapter<List<DeliverInnerOrderVOS>> DELIVER_INNER_ORDER_V_O_S_LIST_ADAPTER = new ListAdapter<>(DELIVER_INNER_ORDER_V_O_S_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<ScoreInfoDataBean> CREATOR = new Parcelable.Creator<ScoreInfoDataBean>() {
    @Override
    public ScoreInfoDataBean createFromParcel(Parcel source) {
      String countMoney = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String countScope = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      List<DeliverInnerOrderVOS> deliverInnerOrderVOS = DELIVER_INNER_ORDER_V_O_S_LIST_ADAPTER.readFromParcel(source);
      // deviceMoneyState follows the variable-length list. It is found at the right offset only if
      // the list adapter reads back exactly what it wrote.
      int deviceMoneyState = source.readInt();
      return new ScoreInfoDataBean(countMoney, countScope, deliverInnerOrderVOS, deviceMoneyState);
    }

    @Override
    public ScoreInfoDataBean[] newArray(int size) {
      return new ScoreInfoDataBean[size];
    }
  };

  private PaperParcelScoreInfoDataBean() {
  }

  static void writeToParcel(ScoreInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCountMoney(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCountScope(), dest, flags);
    DELIVER_INNER_ORDER_V_O_S_LIST_ADAPTER.writeToParcel(value.getDeliverInnerOrderVOS(), dest, flags);
    dest.writeInt(value.getDeviceMoneyState());
  }
}
