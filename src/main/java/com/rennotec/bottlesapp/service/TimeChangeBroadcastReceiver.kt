/*
 * Reacts to any broadcast it receives by reading the current time and publishing it on RxBus as a
 * MobileTimeInfo with the date as yy-MM-dd, the time as 24-hour HH:mm and the weekday from
 * TimeUtils.
 */
package com.rennotec.bottlesapp.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.rennotec.bottlesapp.utils.TimeUtils

import java.text.SimpleDateFormat
import java.util.Locale

class TimeChangeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // One timestamp feeds all three fields, so they cannot disagree across a minute boundary.
        var mTimeMills = TimeUtils.getNowMills()
        var mDate = TimeUtils.millis2String(mTimeMills, SimpleDateFormat("yy-MM-dd", Locale.getDefault()))
        var mTime = TimeUtils.millis2String(mTimeMills, SimpleDateFormat("HH:mm", Locale.getDefault()))
        var mWeek = TimeUtils.getChineseWeek(mTimeMills)
        var mMobileTimeInfo = MobileTimeInfo(mDate, mTime, mWeek)
        RxBus.getInstance().send(mMobileTimeInfo)
    }

}
