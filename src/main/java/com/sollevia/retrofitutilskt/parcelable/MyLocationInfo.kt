/*
 * Carries a latitude and longitude pair through a Parcel; both coordinates can be changed after
 * creation.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MyLocationInfo(var latitude: Double, var longitude: Double) : PaperParcelable {
    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<MyLocationInfo> = PaperParcelMyLocationInfo.CREATOR
    }
}
