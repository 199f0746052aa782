/*
 * Parcelable holder for a device's identity, secrets and product key. The generated
 * PaperParcelDeviceDataBean class does the parcel reading and writing.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceDataBean(
    val accessSecret: String,
    val deviceId: Int,
    val deviceName: String,
    val deviceSecret: String,
    val productKey: String,
    val qrCodeUrl: String?
) : PaperParcelable {

    companion object {
        /**
         * Reuses the generated creator, which also reads back the nullable qrCodeUrl.
         */
        @JvmField val CREATOR: Parcelable.Creator<DeviceDataBean> = PaperParcelDeviceDataBean.CREATOR
    }

}
