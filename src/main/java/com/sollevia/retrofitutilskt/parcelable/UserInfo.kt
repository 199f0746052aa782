/*
 * Bundles user data with an integer error code and message into one value that Android can write
 * to and read back from a Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class UserInfo(
        val data: UserDataBean,
        val errCode: Int,
        val errMessage: String
) : PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserInfo> = PaperParcelUserInfo.CREATOR
    }
}
