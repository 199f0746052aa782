/*
 * Parcelable value type for an inner order entry, with amounts, weight and scope all held as
 * strings. The annotation processor generates PaperParcelDeliverInnerOrderVOS, and PaperParcelable
 * routes parcel writes through it.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeliverInnerOrderVOS(
        val countType: Int,
        val innerTypeName: String,
        val money: String,
        val rewardMoney: String,
        val rewardScore: String,
        val scope: String,
        val weight: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliverInnerOrderVOS> = PaperParcelDeliverInnerOrderVOS.CREATOR
    }

}
