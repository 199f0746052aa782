/*
 * Carries six payment fields (code URL, nonce, sign type, prepay id, an integer timestamp and a
 * user token) as a parcelable value, carried as the data of WechatPayInfo.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WechatPayInfoDataBean(
        val codeUrl: String,
        val nonceStr: String,
        val signType: String,
        val prepayId: String,
        val timeStamp: Int,
        val userToken: String
) : PaperParcelable {
    companion object {
        /**
         * Static creator that lets Android rebuild this value from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<WechatPayInfoDataBean> = PaperParcelWechatPayInfoDataBean.CREATOR
    }
}
