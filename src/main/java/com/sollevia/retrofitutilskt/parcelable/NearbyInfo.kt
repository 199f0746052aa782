/*
 * Has the same fields as NearbyDetailInfo but is a separate type with its own generated CREATOR.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class NearbyInfo(val data: List<NearbyInfoDataBean>, val message: String, val returnCode: String) : PaperParcelable {
    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<NearbyInfo> = PaperParcelNearbyInfo.CREATOR
    }
}
