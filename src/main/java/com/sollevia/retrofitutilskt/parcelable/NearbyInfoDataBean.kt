/*
 * Holds one nearby-listing record (contact, location, category and profile fields) that Android
 * can pass between components as a Parcelable, using the PaperParcelNearbyInfoDataBean class
 * generated from the PaperParcel annotation.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class NearbyInfoDataBean(
    val contacts: String?,
    val details: String?,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val phone: String,
    val qq: String?,
    val wechat: String?,
    val proParentCategory: String? = "1",
    val proSubCategory: String?,
    val addTime: String?,
    val age: String?,
    val sex: String?,
    val areaCode: String?,
    val imgUrl: String?,
    val name: String?,
    val nickName: String?,
    val occupation: String?,
    val requirements: String?,
    val selfIntroduction: String?,
    val skillCertificate: String?,
    val isVip: String?,
    val status: String?,
    val author: Author
):PaperParcelable{
    companion object{
        /**
         * JvmField makes CREATOR a static field, which Android's unparceling looks up by name.
         */
        @JvmField val CREATOR: Parcelable.Creator<NearbyInfoDataBean> = PaperParcelNearbyInfoDataBean.CREATOR
    }
}
