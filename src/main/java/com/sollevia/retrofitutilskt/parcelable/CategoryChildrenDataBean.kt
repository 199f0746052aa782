/*
 * Holds one child entry (id, name, pId) as a Parcelable value, with the Parcelable code generated
 * by PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class  CategoryChildrenDataBean (val id: Int,
                                       val name: String,
                                       val pId: Int) : PaperParcelable{
    companion object {
        @JvmField
        val CREATOR = PaperParcelCategoryChildrenDataBean.CREATOR
    }
}
