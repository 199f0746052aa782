/*
 * Wraps a list of CategoryInfoDataBean with message and returnCode strings, so that the whole
 * nested tree can be parcelled as one object.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryInfo(val data: List<CategoryInfoDataBean>,
                         val message: String,
                         val returnCode: String) : PaperParcelable {
    companion object {
        /**
         * Static CREATOR field used by Android when unparcelling.
         */
        @JvmField
        val CREATOR = PaperParcelCategoryInfo.CREATOR
    }
}
