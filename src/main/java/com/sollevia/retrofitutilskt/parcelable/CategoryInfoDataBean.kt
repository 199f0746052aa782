/*
 * Parcelable category entry that carries icon, id, name and pId, plus a nested list of
 * CategoryChildrenDataBean that is parcelled together with it.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class  CategoryInfoDataBean (val children: List<CategoryChildrenDataBean>,
                                   val icon: String,
                                   val id: Int,
                                   val name: String,
                                   val pId: Int) : PaperParcelable{
    companion object {
        /**
         * Exposed as a static field so that Android can find the generated creator.
         */
        @JvmField
        val CREATOR = PaperParcelCategoryInfoDataBean.CREATOR
    }
}
