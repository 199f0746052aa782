/*
 * Parcelable response wrapper that pairs a DeviceDataBean payload with an error code and message.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceInfo(
    val data: DeviceDataBean,
    val errCode: Int,
    val errMessage: String
) : PaperParcelable {

    companion object {
        /**
         * The generated creator rebuilds the nested DeviceDataBean as part of unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = PaperParcelDeviceInfo.CREATOR
    }

}
