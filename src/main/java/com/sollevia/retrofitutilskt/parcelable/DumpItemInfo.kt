/*
 * Holds one entry of a DumpInfo list and parcels with PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DumpItemInfo(
        var innerOrder: Int,
        var weight: Int,
        var imageType: Int = 0
):PaperParcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DumpItemInfo> = PaperParcelDumpItemInfo.CREATOR
        }
}
