/*
 * Carries one image's original and compressed file paths, new file name and URL, all nullable, and
 * is made Parcelable by the PaperParcel annotation processor.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SelectedImageInfo(
        val originalFilePath:String?="",
        val compressedfilePath:String?="",
        val newFileName:String?="",
        val imageUrl:String?="") :PaperParcelable {

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<SelectedImageInfo> = PaperParcelSelectedImageInfo.CREATOR
    }

}
