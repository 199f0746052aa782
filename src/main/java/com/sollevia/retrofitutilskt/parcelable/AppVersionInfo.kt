/*
 * Wraps an AppVersionInfoDataBean with message and returnCode; the nested bean is itself
 * PaperParcelable, so the whole object parcels in one pass.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AppVersionInfo(
        val data: AppVersionInfoDataBean,
        val message: String,
        val returnCode: String
): PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionInfo> = PaperParcelAppVersionInfo.CREATOR
    }

}
