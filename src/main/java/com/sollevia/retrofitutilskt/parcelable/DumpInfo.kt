/*
 * Carries a device id, a user id and a list of DumpItemInfo entries through an Android Parcel,
 * with PaperParcel generating the code that writes and reads them.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import java.util.ArrayList
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DumpInfo(
        var deviceId: Int,
        var userId: String,
        var deliverInnerOrders: ArrayList<DumpItemInfo>
): PaperParcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DumpInfo> = PaperParcelDumpInfo.CREATOR
        }
}
