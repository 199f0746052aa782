/*
 * Immutable value holder for one record with contact, location, category, status and image-list
 * fields, with no Parcelable support.
 */
package com.sollevia.retrofitutilskt.parcelable

/**
 * Latitude and longitude are kept as strings, so callers must parse them before doing any numeric
 * work.
 */
data class Data(
    val areaCode: String,
    val contacts: String,
    val details: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val phone: String,
    val proParentCategory: Int,
    val proSowingImg: String,
    val proSowingImgList: List<String>,
    val proSubCategory: Int,
    val status: String,
    val userId: Int
)
