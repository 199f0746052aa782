/*
 * Uses the same message and returnCode shape as SystemMessageInfo, but data is a single non-null
 * string instead of a list.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class UploadImagesInfo(
        val data:String,
        val message:String,
        val returnCode:String):PaperParcelable{
    companion object{
        /**
         * Static access is needed here too, because generated Parcelable code reads the creator as
         * a class field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UploadImagesInfo> = PaperParcelUploadImagesInfo.CREATOR
    }
}
