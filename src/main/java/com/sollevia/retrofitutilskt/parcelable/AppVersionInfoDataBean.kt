/*
 * Holds one app version record in a Parcel; isUpdate is kept as a String rather than a Boolean, so
 * callers compare its text.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class AppVersionInfoDataBean (
        val id: Int,                // 版本id
        val url: String,            // 应用下载路径
        val version: String,        // 版本号(兼容android)
        val versionDesc: String,    // 版本更新描述
        val isUpdate: String,       // 是否有新版本
        val versionName: String     // 版本名称
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionInfoDataBean> = PaperParcelAppVersionInfoDataBean.CREATOR

    }
}
