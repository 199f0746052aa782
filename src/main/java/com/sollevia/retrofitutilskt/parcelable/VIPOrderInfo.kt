/*
 * Pairs order details with a message and a string return code as one value that can be passed
 * through an Android Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class VIPOrderInfo (
        val data: VIPOrderInfoDataBean,
        val message: String,
        val returnCode: String
) : PaperParcelable{
    companion object {
        /**
         * Reuses the creator from PaperParcelVIPOrderInfo rather than reading the Parcel by hand.
         */
        @JvmField val CREATOR: Parcelable.Creator<VIPOrderInfo> = PaperParcelVIPOrderInfo.CREATOR
    }
}
