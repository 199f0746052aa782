/*
 * Shows a drop-off result screen with the score from the intent, a clock and date header, and a
 * countdown that closes the screen. onCreate fills the clock once, then initEvent keeps it current
 * from MobileTimeInfo events on RxBus. The activity is its own timer listener: ticks show
 * remaining seconds and finishing closes it.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.CustomProgressDialog
import com.rennotec.bottlesapp.widget.ScaleImageButton

import io.reactivex.functions.Consumer

class DumpCompleteActivity : BaseActivity(), BaseActivity.CountDownTimerListener {

    val TAG: String = DumpCompleteActivity::class.java.simpleName

    val instance by lazy { this }

    var mDeviceId: Int by preference(instance, "deviceId", -1)
    var userId: String by preference(instance, "userId", "")

    lateinit var mProgressDialog: CustomProgressDialog
    var mScoreTotal = 0
    private var mBottleCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dump_complete)

        initEvent()
        val mobileTimeInfo = TimeUtils.getMobileTimeInfo()
        // Fills the header straight away, so it is not blank until the first bus event.
        setDateInfo(mobileTimeInfo)

        val tvTile = findViewById<TextView>(R.id.tv_titile)
        tvTile.text = "投递完成"


        mProgressDialog = getProgressDialog(instance)

        // The extra carries the score with its unit suffix, e.g. "10积分"
        val scoreTotal = intent.getStringExtra("scoreTotal")
        // After stripping the unit, "10" parses to 10, and the next line appends the unit again
        // for display.
        mScoreTotal = Integer.parseInt(scoreTotal.replace("积分", ""))
        findViewById<TextView>(R.id.tv_dump_score).text = "$mScoreTotal" + "积分"

        // 返回
        val layoutBack = findViewById<LinearLayout>(R.id.layout_back)
        layoutBack.setOnClickListener { finish() }

        // 投递完成
        val ivDumpComplete = findViewById<ScaleImageButton>(R.id.iv_dump_complete)
        ivDumpComplete.setOnClickListener { finish() }

        // 继续投递
        val ivDump = findViewById<ScaleImageButton>(R.id.iv_dump)
        ivDump.setOnClickListener {
            startActivity(Intent(instance, DumpActivity::class.java))
            // Finishing here means back from DumpActivity does not return to this screen.
            finish()
        }

        startCountDownTimer(this)
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        val tvTimerSecond = findViewById<TextView>(R.id.tv_timer_second)
        // Integer division truncates, so 4500 ms shows "4s".
        tvTimerSecond.text = (millisUntilFinished / 1000).toString() + "s"
    }

    override fun onTimerFinish() {
        finish()
    }

    fun initEvent() {
        // The subscription is tied to the activity lifecycle through bindToLifecycle.
        RxBus.getInstance().register(MobileTimeInfo::class.java, bindToLifecycle(), Consumer { t -> setDateInfo(t) })
    }

    fun setDateInfo(t: MobileTimeInfo) {
        val tvTime = findViewById<TextView>(R.id.tv_time)
        tvTime.text = t.time
        val tvDate = findViewById<TextView>(R.id.tv_date)
        tvDate.text = t.date + " " + t.week
    }

}
