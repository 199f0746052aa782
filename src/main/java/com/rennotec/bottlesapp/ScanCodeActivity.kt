/*
 * Shows a QR code drawn from the stored "qrCode" preference, keeps the time and date labels
 * current from bus events, and closes itself when the countdown finishes or the back layout is
 * tapped. onCreate registers the bus handlers first, then fills the date, draws the code and
 * starts the timer, whose ticks and finish come back through onTimerTick and onTimerFinish. A bus
 * string containing "C55" is parsed by getScanResult, and its C55 value is stored as userId before
 * DumpActivity opens. doCheckScanCode asks the server to check a code and opens the same screen
 * when the returned errCode matches success.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sollevia.retrofitutilskt.HttpServiceKT
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observable.SchedulerTransformer
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.rennotec.bottlesapp.utils.AirplaneModeUtil
import com.rennotec.bottlesapp.utils.Constant
import com.rennotec.bottlesapp.utils.DensityUtils
import com.rennotec.bottlesapp.utils.TimeUtils

import io.reactivex.functions.Consumer

import net.glxn.qrgen.android.QRCode

class ScanCodeActivity : BaseActivity(), BaseActivity.CountDownTimerListener {


    val TAG: String = ScanCodeActivity::class.java.simpleName

    val instance by lazy { this }

    /**
     * Each property is delegated to preference with its key and default; mQRCode is read once in
     * onCreate, and userId is written only by the scan handler.
     */
    var mDeviceId by preference(instance, "deviceId", -1)
    var mQRCode by preference(instance, "qrCode", "")
    var userId by preference(instance, "userId", "")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_code)

        // Handlers are registered before the first setDateInfo and are bound to this activity's
        // lifecycle through bindToLifecycle.
        initEvent()

        val mDateTimeInfo = TimeUtils.getMobileTimeInfo()
        setDateInfo(mDateTimeInfo)

        val mTitle = findViewById<TextView>(R.id.tv_titile)
        mTitle.text = "扫码验证"

        // Width and height both come from 360 dp, so the bitmap is square.
        val mQRBitmap = QRCode.from(mQRCode).withSize(
            DensityUtils.dp2px(
                instance, 360f
            ),
            DensityUtils.dp2px(instance, 360f)
        ).bitmap()
        findViewById<ImageView>(R.id.iv_scancode).setImageBitmap(mQRBitmap)

        //返回
        findViewById<LinearLayout>(R.id.layout_back).setOnClickListener { finish() }

        startCountDownTimer(this)


    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Integer division truncates, so 9999 ms shows as "9s".
        findViewById<TextView>(R.id.tv_timer_second).text = "${millisUntilFinished / 1000}s"
    }

    override fun onTimerFinish() {
        finish()
    }

    fun initEvent() {
        RxBus.getInstance().register(
            MobileTimeInfo::class.java, bindToLifecycle(), Consumer {
                setDateInfo(it)
            }
        )

        RxBus.getInstance().register(
            String::class.java, bindToLifecycle(), Consumer {
                // Matches "C55" anywhere in the text: "C55:123;X:1" parses to {C55=123, X=1} and
                // sets userId to "123", while "AC55:1" passes this check but has no C55 key.
                if (it.contains("C55")) {
                    val mScanResult = getScanResult(it)

                    // When the key is missing, the elvis return leaves the lambda, so there is no
                    // navigation and userId stays unchanged.
                    userId = mScanResult!!["C55"] ?: return@Consumer

                    startActivity(Intent(instance, DumpActivity::class.java))
                    finish()

                }

            }
        )
    }

    // Parses "key:value;key:value" scan data into a map; a value keeps any further colons and a
    // segment without a colon is skipped
    fun getScanResult(data: String?): Map<String, String>? {
        // dropLastWhile removes empty trailing segments, so "a:1;b:2;" yields ["a:1", "b:2"].
        val mResultArray = data!!.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
        val mResultMap: HashMap<String, String> = HashMap(mResultArray.size)

        mResultArray.forEach {

            val mArray = it.split(":", limit = 2).toTypedArray()
            if (mArray.size > 1 && !TextUtils.isEmpty(mArray[0])) {
                val mKey = mArray[0]
                val mValue = mArray[1]
                mResultMap[mKey] = mValue
            }
        }
        return mResultMap

    }

    fun setDateInfo(t: MobileTimeInfo) {
        findViewById<TextView>(R.id.tv_time).text = t.time
        findViewById<TextView>(R.id.tv_date).text = "${t.date} ${t.week}"
    }

    fun doCheckScanCode(deviceId: String, scanCode: String) {
        HttpServiceKT.getApiService(instance)
            .doCheckScanCode(deviceId, scanCode)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
            .doFinally {
            }
            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo) {

                    // Any other errCode keeps the user on this screen and shows the server's
                    // message.
                    if (userInfo.errCode == Constant.HTTP_STATUS_CODE_SUCCESS) {
                        startActivity(Intent(instance, DumpActivity::class.java))
                        finish()
                    } else {

                        instance.toast(userInfo.errMessage!!)
                    }

                }

                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    instance.toast(responseException.message.toString())

                    // Only this exact message text triggers AirplaneModeUtil.startAirplaneMode;
                    // the toast is shown for every failure.
                    if (responseException.message.equals("网络异常,请稍后重试")) {
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }
            })
    }
}
