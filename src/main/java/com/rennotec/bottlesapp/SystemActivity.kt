/*
 * Shows a system-info screen that closes itself when the shared countdown finishes. onCreate fills
 * in the clock and date, starts the timer with this activity as listener, renders the stored board
 * id as a QR code and wires the back and open-inspection buttons. onTimerTick keeps the seconds
 * label current, and onTimerFinish closes the screen. openInspection sends a serial command and
 * reports the reply or failure as a toast.
 */
package com.rennotec.bottlesapp

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.mivedex.Callback
import com.rennotec.bottlesapp.serial.GetCmdOpenInspection
import com.rennotec.bottlesapp.serial.MyBaseSerial
import com.rennotec.bottlesapp.serial.SendCmdOpenInspection
import com.rennotec.bottlesapp.utils.DensityUtils
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.ScaleImageButton
import net.glxn.qrgen.android.QRCode

class SystemActivity : BaseActivity(), BaseActivity.CountDownTimerListener {

    val TAG = SystemActivity::class.java.simpleName
    /**
     * Resolves to this activity and serves as the Context for the preference delegate and the dp
     * conversions.
     */
    val instance: SystemActivity by lazy { this }
    /**
     * Backed by the "boardId" preference, falling back to an empty string when nothing has been
     * stored.
     */
    var mBoardId: String by preference(instance, "boardId", "")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system)

        val mobileTimeInfo = TimeUtils.getMobileTimeInfo()
        setDateInfo(mobileTimeInfo)

        findViewById<TextView>(R.id.tv_titile).text = "设备系统"

        startCountDownTimer(this)

        // Width and height come from the same 360dp conversion, so the QR bitmap is square.
        val myBitmap = QRCode.from(mBoardId).withSize(DensityUtils.dp2px(instance, 360f), DensityUtils.dp2px(instance, 360f)).bitmap()
        findViewById<ScaleImageButton>(R.id.iv_qrcode).setImageBitmap(myBitmap)

        findViewById<LinearLayout>(R.id.layout_back).setOnClickListener { finish() }
        findViewById<ScaleImageButton>(R.id.iv_open_inspection).setOnClickListener { openInspection() }


    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms left shows "4s".
        findViewById<TextView>(R.id.tv_timer_second).text = (millisUntilFinished / 1000).toString() + "s"
    }

    override fun onTimerFinish() {
        finish()
    }

    fun setDateInfo(t: MobileTimeInfo) {
        findViewById<TextView>(R.id.tv_time).text = t.time
        findViewById<TextView>(R.id.tv_date).text = "${t.date} ${t.week}"
    }


    //开启巡检门
    fun openInspection() {

        MyBaseSerial.get().openInspection(SendCmdOpenInspection(),
            object : Callback<GetCmdOpenInspection> {
                override fun onSuccess(recvOpenInspection: GetCmdOpenInspection) {
                    // Only statuses 0 and 1 produce a toast; any other value is ignored silently.
                    when (recvOpenInspection.openStatus) {
                        0 -> toast("巡检门已开启")
                        1 -> toast("开启巡检异常")
                    }
                }

                override fun onFailure(tr: Throwable) {
                    // The throwable's message is appended as-is, so a null message shows as the
                    // text "null".
                    toast("协议通讯异常" + tr.message)
                }
            })
    }

}
