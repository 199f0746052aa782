/*
 * Carries an optional tips string through a Parcel; tips defaults to an empty string but may also
 * be null.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AddImageIconInfo(val tips: String? = "") : PaperParcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddImageIconInfo> = PaperParcelAddImageIconInfo.CREATOR
    }
}
