/*
 * Wraps a ScoreInfoDataBean payload with an error code and message, parcelled through the
 * generated PaperParcelScoreInfo class.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ScoreInfo(
    val data: ScoreInfoDataBean,
    val errCode: Int,
    val errMessage: String
):PaperParcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<ScoreInfo> = PaperParcelScoreInfo.CREATOR
    }
}
