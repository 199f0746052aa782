/*
 * Holds a list of message entries plus a message and return code. Each entry is a
 * SystemMessageInfoDataBean, itself PaperParcelable, so the list is parceled along with the outer
 * object.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SystemMessageInfo(val data:List<SystemMessageInfoDataBean>,
                             val message:String,
                             val returnCode:String)
    : PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SystemMessageInfo> = PaperParcelSystemMessageInfo.CREATOR
    }
}
