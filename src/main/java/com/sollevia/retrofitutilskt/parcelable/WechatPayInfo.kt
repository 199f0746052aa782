/*
 * Wraps payment details with a message, a string return code and an integer total count as a
 * single value that can travel through an Android Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WechatPayInfo(
        val data: WechatPayInfoDataBean,
        val message: String,
        val returnCode: String,
        val totalCount: Int
) : PaperParcelable {
    companion object {
        /**
         * The creator comes from PaperParcelWechatPayInfo.
         */
        @JvmField val CREATOR: Parcelable.Creator<WechatPayInfo> = PaperParcelWechatPayInfo.CREATOR
    }
}
