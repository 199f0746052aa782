/*
 * Holds three non-null strings, customerName, returnByte and userId, made Parcelable by
 * PaperParcel so it can be passed in Intents or Bundles.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class UserDataBean(
         val customerName: String,
         val returnByte: String,
         val userId: String):PaperParcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserDataBean> = PaperParcelUserDataBean.CREATOR
    }
}
