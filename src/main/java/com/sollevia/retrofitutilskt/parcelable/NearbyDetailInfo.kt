/*
 * Wraps a list of NearbyInfoDataBean with a message and return code so the whole response can pass
 * through a Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class NearbyDetailInfo(val data: List<NearbyInfoDataBean>, val message: String, val returnCode: String) : PaperParcelable {
    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<NearbyDetailInfo> = PaperParcelNearbyDetailInfo.CREATOR
    }
}
