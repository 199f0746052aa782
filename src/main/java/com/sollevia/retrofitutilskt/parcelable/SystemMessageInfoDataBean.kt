/*
 * Describes one message entry: add time, content, id, title and type. The read flag isRead is kept
 * as an Int, and PaperParcel generates the Parcelable code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SystemMessageInfoDataBean(
        val addTime:String,
        val content:String,
        val id:Int,
        val isRead:Int,
        val title:String,
        val type:String):PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SystemMessageInfoDataBean> = PaperParcelSystemMessageInfoDataBean.CREATOR
    }

}
