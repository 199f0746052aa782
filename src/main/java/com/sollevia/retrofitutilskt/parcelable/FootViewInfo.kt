/*
 * Parcels a single optional footer text so it can be passed between Android components.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/*
*为了实现通用的 脚部 信息的传递参数
* */
@PaperParcel
data class FootViewInfo(val tips: String? ="" ): PaperParcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FootViewInfo> = PaperParcelFootViewInfo.CREATOR
        }
}
