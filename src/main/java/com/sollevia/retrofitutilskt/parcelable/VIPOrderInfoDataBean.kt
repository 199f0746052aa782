/*
 * Holds an order's id, order number and total price as a parcelable value, carried as the data of
 * VIPOrderInfo.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class VIPOrderInfoDataBean (
        val orderId: Int,
        val orderNum: String,
        val totalPrice: Double
) : PaperParcelable{
    companion object {
        /**
         * Exposed as a static field so Android can rebuild this value from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<VIPOrderInfoDataBean> = PaperParcelVIPOrderInfoDataBean.CREATOR
    }
}
