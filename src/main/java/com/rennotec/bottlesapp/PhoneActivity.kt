/*
 * Drives a phone-number entry screen with an on-screen keypad: each key edits mInputContent, and
 * formatPhoneNumber rewrites it into 3-4-4 groups, shows it and restarts the idle countdown.
 * Confirm removes the spaces, validates the number and sends it with the stored device id to the
 * server; a success stores the returned user id and opens DumpActivity. When the countdown runs
 * out, the screen closes. A bus subscription keeps the clock and date labels current.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chice.scangun.ScanGun
import com.sollevia.retrofitutilskt.HttpServiceKT
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observable.SchedulerTransformer
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.parcelable.UserInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.rennotec.bottlesapp.utils.AirplaneModeUtil
import com.rennotec.bottlesapp.utils.CheckUtils
import com.rennotec.bottlesapp.utils.Constant
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.CustomProgressDialog

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_phone.*

/**
 *      desc   : 手机号码验证
 */
class PhoneActivity : BaseActivity(), BaseActivity.CountDownTimerListener {
    val TAG = PhoneActivity::class.java.simpleName
    val instance: PhoneActivity by lazy { this }
    // Read from stored preferences with -1 as default, and passed to the server as text.
    var mDeviceId: Int by preference(instance, "deviceId", -1)
    // Assigning this writes the value back to preferences, which is how a verified user is
    // remembered after this screen closes.
    var userId: String by preference(instance, "userId", "")
    lateinit var mProgressDialog: CustomProgressDialog
    lateinit var mCountDownTimer: CountDownTimer
    lateinit var mScanGun: ScanGun
    //输入框的内容
    var mInputContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone)
        initEvent()
        // Fills the clock immediately instead of waiting for the first bus event.
        setDateInfo(TimeUtils.getMobileTimeInfo())
        findViewById<TextView>(R.id.tv_titile).text = "手机号验证"
        mProgressDialog = getProgressDialog(this)
        layout_back.setOnClickListener{
            finish()
        }
        // This activity is the timer's listener, so onTimerTick and onTimerFinish receive its
        // callbacks.
        mCountDownTimer = this.startCountDownTimer(this)
        tv_key_0.setOnClickListener{
            inputPhoneNumber("0")
        }
        tv_key_1.setOnClickListener{
            inputPhoneNumber("1")
        }
        tv_key_2.setOnClickListener{
            inputPhoneNumber("2")
        }
        tv_key_3.setOnClickListener{
            inputPhoneNumber("3")
        }
        tv_key_4.setOnClickListener{
            inputPhoneNumber("4")
        }
        tv_key_5.setOnClickListener{
            inputPhoneNumber("5")
        }
        tv_key_6.setOnClickListener{
            inputPhoneNumber("6")
        }
        tv_key_7.setOnClickListener{
            inputPhoneNumber("7")
        }
        tv_key_8.setOnClickListener{
            inputPhoneNumber("8")
        }
        tv_key_9.setOnClickListener{
            inputPhoneNumber("9")
        }
        tv_key_clear.setOnClickListener{
                clearText()
        }
        tv_key_delete.setOnClickListener{
            // Guards removeLastChars, which indexes the last character and would fail on an empty
            // string.
            if (TextUtils.isEmpty(mInputContent)) return@setOnClickListener
            mInputContent = removeLastChars(mInputContent,1)
            formatPhoneNumber(mInputContent)
        }
        tv_confirm.setOnClickListener{
                //工具类,判断手机号是否合法
                if(TextUtils.isEmpty(mInputContent)){
                    toast("请输入手机号码")
                }else if (!CheckUtils.isMobileNO(mInputContent.replace(" ",""))) {
                    toast("手机号码不正确")
                }else {
                    // The number is sent without spaces, for example "138 0013 8000" becomes
                    // "13800138000".
                    doCheckScanCode(mDeviceId.toString(),mInputContent.replace(" ",""))
                }
        }
    }

    fun clearText() {
        mInputContent = ""
        tv_phone_number.text = mInputContent
        // Also used when formatting meets empty input, so deleting the last digit greys out the
        // field and the button.
        matchColor(false)
    }

    /**
     * 字符串的截取(range)
     */
    fun removeLastChars(str: String, chars: Int): String {
        // A trailing group space is dropped together with the digit before it: "123 " loses two
        // characters and becomes "12", so one delete press never leaves a lone space.
        if (str[str.length - 1] == ' ') {
            return str.substring(0, str.length - (1 + chars))
        }
        return str.substring(0, str.length - chars)
    }

    fun inputPhoneNumber(content: String) {
        if (!TextUtils.isEmpty(mInputContent)) {
            // A new digit is appended unless the content, with spaces removed, already holds more
            // than 11 digits.
            if (mInputContent.replace(" ", "").length > 11) return
        }
        mInputContent += content
        formatPhoneNumber(mInputContent)
    }

    fun formatPhoneNumber(content: String) {
        //这里号码正在输入过程中 首先检测是否为空
        if (TextUtils.isEmpty(content)) {
            clearText()
            return
        }
        //记录上一个非格式化后的字符串长度
        val preLength = content.length - 1
        //格式化后的结果
        val builder = StringBuilder()
        //设置字符串自动切割的位置 分别是前三四后四
        for (i in 0..(content.length - 1)) {
            if (i != 3 && i != 8 && content[i] == ' ') {
                continue
            } else {
                builder.append(content[i])
                if (builder.length == 4 || builder.length == 9) {
                    // A space already at index 3 or 8 (as in "123 ") fills the slot, so no second
                    // space is added.
                    if (builder[builder.length - 1] != ' ') {
                        builder.insert(builder.length - 1, ' ')
                    }
                }
            }
        }
        // The formatted result replaces the content only when it differs, and the stored text
        // always matches what is displayed.
        if (builder.toString() != content) {
            var index = preLength + 1
            if (builder[preLength] == ' ') {
                index++
            }
            mInputContent = builder.toString()
        } else {
            mInputContent = content
        }
        tv_phone_number.text = mInputContent
        matchColor(true)
        // Each keypress restarts the idle countdown. The check avoids touching the lateinit timer
        // before onCreate has assigned it.
        if(this::mCountDownTimer.isInitialized){
            mCountDownTimer.cancel()
            mCountDownTimer.start()
        }
    }

    // Highlights the input box and confirm button while there is input, and greys them out
    // otherwise.
    fun matchColor(isAccent: Boolean) {
        if (isAccent) {
            layout_input.background = ContextCompat.getDrawable(instance, R.drawable.shape_edit_bg_on)
            tv_confirm.setBackgroundColor(ContextCompat.getColor(instance, R.color.colorAccent))

        } else {
            layout_input.background = ContextCompat.getDrawable(instance, R.drawable.shape_edit_bg_off)
            tv_confirm.setBackgroundColor(ContextCompat.getColor(instance, R.color.button_off))
        }
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Integer division shows whole seconds, so 29999 ms appears as "29s".
        findViewById<TextView>(R.id.tv_timer_second).text = "${millisUntilFinished / 1000}s"
    }

    override fun onTimerFinish() {
        finish()
    }

    fun initEvent() {
        // The subscription is tied to the activity lifecycle, so time updates stop when the screen
        // goes away.
        RxBus.getInstance().register(
                MobileTimeInfo::class.java,
                this.bindToLifecycle(),
                Consumer {
                    setDateInfo(it)
                })
    }

    fun setDateInfo(t: MobileTimeInfo) {
        tv_time.text = t.time
        tv_date.text = "${t.date} ${t.week}"
    }

    fun doCheckScanCode(deviceId: String, scanCode: String) {
        // The dialog is dismissed in doFinally, so it closes on success, on server error and on
        // failure alike.
        mProgressDialog.show()
        HttpServiceKT.getApiService(instance).doCheckScanCode(deviceId, scanCode )
                .compose(this.bindToLifecycle())
                .compose(SchedulerTransformer.transformer())
                .doFinally {
                    mProgressDialog.dismiss()
                }
                .subscribe(object : BaseObserver<UserInfo>(){
                    override fun onSuccess(userInfo: UserInfo) {
                        userInfo.run {
                            // A response can arrive successfully but carry a non-success errCode;
                            // that case shows the server message and keeps the screen open.
                            if (errCode == Constant.HTTP_STATUS_CODE_SUCCESS) {
                                userId = userInfo.data.userId
                                startActivity(Intent(instance, DumpActivity::class.java))
                                finish()
                            }else{
                                toast(errMessage!!)
                            }
                        }
                    }
                    override fun onFailed(responseException: HttpResponseException) {
                        super.onFailed(responseException)
                        toast(responseException.message.toString())
                        // Only this exact network-error message triggers the airplane-mode call;
                        // other failures just show their message.
                        if(responseException.message == "网络异常,请稍后重试"){
                            AirplaneModeUtil.startAirplaneMode(instance)
                        }
                    }
                })
    }
}
