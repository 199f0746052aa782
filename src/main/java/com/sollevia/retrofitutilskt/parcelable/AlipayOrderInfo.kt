/*
 * Holds a data string, message and returnCode, written to and read from a Parcel by the
 * PaperParcel-generated creator.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AlipayOrderInfo(
        val data: String,
        val message: String,
        val returnCode: String
): PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlipayOrderInfo> = PaperParcelAlipayOrderInfo.CREATOR
    }
}
