/*
 * Parcelable list item with fixed fields and three mutable ones (isSelected, isClose, amount) that
 * callers change in place. A parcelled copy carries their current values.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryListInfoDataBean(val createtime: String,
                                     val id: Int,
                                     val kindname: String,
                                     val salemanid: Int,
                                     val state: Int,
                                     var isSelected: Boolean,
                                     var isClose: Boolean,
                                     var amount: Int = 0) : PaperParcelable {
    companion object {
        /**
         * Static CREATOR field for Parcel reads.
         */
        @JvmField
        val CREATOR = PaperParcelCategoryListInfoDataBean.CREATOR
    }
}
