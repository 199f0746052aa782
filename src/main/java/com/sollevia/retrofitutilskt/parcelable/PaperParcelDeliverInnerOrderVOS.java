/*
 * Converts a DeliverInnerOrderVOS to and from an Android Parcel. writeToParcel lays down one int
 * followed by six strings, and CREATOR rebuilds the object by reading them back in that same
 * sequence. The Parcel carries no field names, so the order in writeToParcel and the argument
 * order in createFromParcel must stay in step. A change to one side without the other shifts every
 * later value into the wrong slot.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeliverInnerOrderVOS {

    static final Parcelable.Creator<DeliverInnerOrderVOS> CREATOR
            = new Parcelable.Creator<DeliverInnerOrderVOS>() {
        @Override
        public DeliverInnerOrderVOS createFromParcel(Parcel source) {
            // Reads the count type int first, then the six strings in the order writeToParcel
            // wrote them: inner type name, money, reward money, reward score, scope and weight.
            return new DeliverInnerOrderVOS(source.readInt(),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source),
                    StaticAdapters.STRING_ADAPTER.readFromParcel(source));
        }

        @Override
        public DeliverInnerOrderVOS[] newArray(int size) {
            return new DeliverInnerOrderVOS[size];
        }
    };

    private PaperParcelDeliverInnerOrderVOS() {}

    static void writeToParcel(DeliverInnerOrderVOS value, Parcel dest, int parcelableFlags) {
        dest.writeInt(value.getCountType());
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getInnerTypeName(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMoney(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRewardMoney(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRewardScore(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScope(), dest, parcelableFlags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeight(), dest, parcelableFlags);
    }
}
