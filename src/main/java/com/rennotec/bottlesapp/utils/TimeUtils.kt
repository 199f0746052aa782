package com.rennotec.bottlesapp.utils

import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun getNowMills(): Long = System.currentTimeMillis()

    fun millis2String(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))

    /**
     * The day of the week in Chinese, e.g. 星期一.
     */
    fun getChineseWeek(millis: Long): String = SimpleDateFormat("EEEE", Locale.CHINA).format(Date(millis))

    /**
     * The header's date ("yy-MM-dd"), time ("HH:mm") and week of now, as TimeChangeBroadcastReceiver
     * sends them.
     */
    fun getMobileTimeInfo(): MobileTimeInfo {
        // One timestamp serves all three parts, so date, time and week cannot straddle midnight.
        // Locale.CHINA keeps the week in Chinese whatever the device language.
        val timeMills = getNowMills()
        return MobileTimeInfo(
            millis2String(timeMills, SimpleDateFormat("yy-MM-dd", Locale.getDefault())),
            millis2String(timeMills, SimpleDateFormat("HH:mm", Locale.getDefault())),
            getChineseWeek(timeMills)
        )
    }
}
