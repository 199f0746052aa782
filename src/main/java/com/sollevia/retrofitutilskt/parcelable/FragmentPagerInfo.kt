package com.sollevia.retrofitutilskt.parcelable

import androidx.fragment.app.Fragment

/**
 * Holds a live Fragment, so unlike the other classes here it is not parcelable.
 */
data class FragmentPagerInfo   (
        val title:String,
        val index:Int,
        val fragment:Fragment){
    /*
    每个参数值得是 放入viewpager的 一个 fragment 页面
    title 是属性名称
    index 是顺序序号
    fragment 是 内容
    */

}
