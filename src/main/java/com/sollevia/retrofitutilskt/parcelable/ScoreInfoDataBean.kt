/*
 * Carries money and scope totals, a list of DeliverInnerOrderVOS entries and a device money state,
 * parcelled through the generated PaperParcelScoreInfoDataBean class.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ScoreInfoDataBean(
    val countMoney: String,
    val countScope: String,
    val deliverInnerOrderVOS: List<DeliverInnerOrderVOS>,
    val deviceMoneyState: Int
):PaperParcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<ScoreInfoDataBean> = PaperParcelScoreInfoDataBean.CREATOR
    }
}
