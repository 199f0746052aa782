/*
 * Parcelable result holding an ArrayList of CategoryListInfoDataBean, a nullable message and a
 * statusCode. The data and message fields can be reassigned after creation.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryListInfo(var data: ArrayList<CategoryListInfoDataBean>,
                             var message: String?,
                             val statusCode: Int) : PaperParcelable {
    companion object {
        /**
         * Static CREATOR field needed for Parcel reads.
         */
        @JvmField
        val CREATOR = PaperParcelCategoryListInfo.CREATOR
    }
}
