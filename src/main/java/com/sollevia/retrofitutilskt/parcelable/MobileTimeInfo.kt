/*
 * Carries date, time and week text through a Parcel; each field defaults to an empty string but
 * can still be null.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * If wanting to make a time object.
 */
@PaperParcel
data class MobileTimeInfo(
        val date: String? = "",
        val time: String? = "",
        val week: String? = "") : PaperParcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up when rebuilding
         * the object.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<MobileTimeInfo> = PaperParcelMobileTimeInfo.CREATOR
    }
}
