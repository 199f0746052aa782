/*
 * Pairs a required event index with a nullable staff name, made Parcelable through PaperParcel's
 * generated creator.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StaffEventInfo(val eventIndex:String,val staffName:String?):PaperParcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<StaffEventInfo> = PaperParcelStaffEventInfo.CREATOR
    }
}
