/*
 * Reads a code from a hardware scanner that sends key events, then sends it with the stored device
 * id to a check endpoint. On success it stores the returned user id, opens DumpActivity and closes
 * itself. Key events reach ScanGun through onKeyDown, and ScanGun reports a finished scan through
 * onScanFinish. A countdown from BaseActivity closes the screen when it runs out, and the clock
 * views update from MobileTimeInfo events on RxBus.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.chice.scangun.ScanGun
import com.sollevia.retrofitutilskt.HttpServiceKT
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observable.SchedulerTransformer
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.rennotec.bottlesapp.utils.AirplaneModeUtil
import com.rennotec.bottlesapp.utils.Constant
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.CustomProgressDialog
import io.reactivex.functions.Consumer

class QRCodeActivity : BaseActivity(), BaseActivity.CountDownTimerListener {
    private val TAG = QRCodeActivity::class.java.simpleName
    /**
     * Lets anonymous callbacks and the preference delegates refer to the activity, where `this`
     * would mean the callback object.
     */
    private val instance: QRCodeActivity by lazy { this }
    lateinit var mScanGun: ScanGun
    lateinit var mProgressDialog: CustomProgressDialog
    /**
     * Holds -1 when no device id has been stored.
     */
    var mDeviceId: Int by preference(
            instance,
            "deviceId",
            -1)

    /**
     * Stays empty until a successful scan check stores the returned id.
     */
    var userId : String by preference(
            instance,
            "userId",
            "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode)

        // RxBus updates and the first local reading below write the same three text views.
        initEvent()
        val mobileTimeInfo = TimeUtils.getMobileTimeInfo()
        setDateInfo(mobileTimeInfo)

        val tv_title: TextView = findViewById(R.id.tv_titile)
        tv_title.text = "二维码验证"

        mProgressDialog = getProgressDialog(this)
        // The dialog must be assigned before the scanner exists, because a scan calls
        // doCheckScanCode, which shows it.
        initScanner()

        val layout_back =
                findViewById<LinearLayout>(R.id.layout_back)
        layout_back.setOnClickListener {
            finish()
        }

        // Started last, and onTimerFinish closes the screen when time runs out.
        startCountDownTimer(this)
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        val textView = findViewById<TextView>(R.id.tv_timer_second)
        // Integer division truncates, so 29500 ms shows as 29s.
        textView.text = "${millisUntilFinished/1000}s"
    }

    override fun onTimerFinish() {
        finish()
    }

    fun initEvent() {
        //注册RXBus
        RxBus.getInstance().register(MobileTimeInfo::class.java,
                bindToLifecycle(),
                Consumer {
                    // bindToLifecycle ties this subscription to the activity's lifecycle.
                    setDateInfo(it)
                })
    }

    fun setDateInfo(it: MobileTimeInfo) {
        findViewById<TextView>(R.id.tv_time).text = it.time
        findViewById<TextView>(R.id.tv_date).text = it.date + " " + it.week
    }

    fun initScanner() {
        ScanGun.setMaxKeysInterval(100)
        mScanGun = ScanGun(object : ScanGun.ScanGunCallBack {
            override fun onScanFinish(scanResult: String?) {
                Log.i("qrcode", "--- scanResult ---" + scanResult)
                // With no stored id, the string "-1" is sent.
                val deviceId = mDeviceId.toString()
                // A null scan result throws here.
                doCheckScanCode(deviceId, scanResult!!)
            }
        })
    }

    fun doCheckScanCode(deviceId: String, scanCode: String) {
        // doFinally dismisses the dialog after both success and failure.
        mProgressDialog.show()
        HttpServiceKT.getApiService(instance)
                .doCheckScanCode(deviceId,scanCode)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
                .doFinally { mProgressDialog.dismiss() }

            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo) {
                    // A response that reaches onSuccess still needs a matching errCode, otherwise
                    // its errMessage is shown as a toast.
                    if (userInfo.errCode == Constant.HTTP_STATUS_CODE_SUCCESS) {
                        userId = userInfo.data.userId
                        val intent = Intent(instance, DumpActivity::class.java)
                        startActivity(intent)
                        // Finishing here removes the scanner from the back stack.
                        finish()
                    } else {
                        instance.toast(userInfo.errMessage!!)
                    }
                }

                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    instance.toast(responseException.message.toString())
                    // Only this exact failure message triggers AirplaneModeUtil; all other
                    // failures just show the toast.
                    if (responseException.message.equals("网络异常,请稍后重试")){
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }

            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key codes 6 and below bypass the scanner buffer and get the activity's own handling.
        if (keyCode <= 6) {
            return super.onKeyDown(keyCode, event)
        }
        // Keys that ScanGun takes as part of a scan are consumed here and skip the default
        // handling.
        if (mScanGun.isMaybeScanning(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
