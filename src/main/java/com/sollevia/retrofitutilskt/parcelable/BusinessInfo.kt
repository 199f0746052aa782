/*
 * Plain data class for a Data list with message and returnCode, without Parcelable support.
 */
package com.sollevia.retrofitutilskt.parcelable

data class BusinessInfo(
		val data: List<Data>,
		val message: String,
		val returnCode: String
)
