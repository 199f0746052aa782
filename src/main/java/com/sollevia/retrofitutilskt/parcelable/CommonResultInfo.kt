/*
 * Parcelable pair of an integer errCode and an errMessage string.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CommonResultInfo(val errCode: Int,
                             val errMessage: String) : PaperParcelable {
    companion object {
        /**
         * Static CREATOR field needed by Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR = PaperParcelCommonResultInfo.CREATOR
    }

}
