/*
 * Holds an author's profile for parcelling; isVip is the only nullable field, so an absent value
 * reaches callers as null.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * No field has a default, so every value, including a null isVip, must be passed when
 * constructing.
 */
@PaperParcel
data class Author(
        val area: String,               // 北京市
        val city: String,               // 市辖区
        val headImg: String,
        val nickName: String,
        val province: String,           // 北京
        val userPhone: String,
        val userId: Int,
        val isVip: String?,             // false
        val userSex: String             // 2
): PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = PaperParcelAuthor.CREATOR
    }
}
