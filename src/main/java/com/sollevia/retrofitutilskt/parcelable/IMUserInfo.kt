/*
 * Parcels a code, token and user id together, using the PaperParcel generated CREATOR.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class IMUserInfo(
        val code: Int,
        val token: String,
        val userId: String
): PaperParcelable {

        /*这样写 就会java / kotlin 都友好
        * */
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IMUserInfo> = PaperParcelIMUserInfo.CREATOR
        }
}
