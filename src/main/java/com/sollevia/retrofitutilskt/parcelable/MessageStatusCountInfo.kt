/*
 * Wraps a MessageStatusCountInfoDataBean with a message and return code and parcels the whole
 * structure through PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MessageStatusCountInfo(val data: MessageStatusCountInfoDataBean, val message: String, val returnCode: String): PaperParcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MessageStatusCountInfo> = PaperParcelMessageStatusCountInfo.CREATOR
        }

}
