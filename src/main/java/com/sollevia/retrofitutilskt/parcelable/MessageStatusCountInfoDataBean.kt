/*
 * Parcels a single unread message count, the nested data of MessageStatusCountInfo.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MessageStatusCountInfoDataBean(val unReadMsgCount: Int): PaperParcelable {

        companion object {
                /**
                 * Must stay a static field named CREATOR so Android can rebuild this object from a
                 * Parcel.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<MessageStatusCountInfoDataBean> = PaperParcelMessageStatusCountInfoDataBean.CREATOR
        }
}
