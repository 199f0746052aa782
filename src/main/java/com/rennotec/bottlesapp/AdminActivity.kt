/*
 * Shows an admin login screen with the current time and date, a countdown that closes the screen
 * when it ends, and account and password fields. Pressing login checks that both fields are
 * non-empty, then sends the stored device id with the credentials through the API service, showing
 * a progress dialog until the request ends. A success code opens SystemActivity and closes this
 * screen. Any other code shows the server's message, and a request failure shows its message and
 * may switch on airplane mode.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sollevia.retrofitutilskt.HttpServiceKT
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observable.SchedulerTransformer
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.CommonResultInfo
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.rennotec.bottlesapp.utils.AirplaneModeUtil
import com.rennotec.bottlesapp.utils.Constant
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.CustomProgressDialog
import com.rennotec.bottlesapp.widget.ScaleImageButton

/**
 * 管理员登录界面
 * **/
class AdminActivity : BaseActivity(), BaseActivity.CountDownTimerListener{

    val TAG = AdminActivity::class.java.simpleName
    val instance : AdminActivity by lazy { this }
    /**
     * Device id read through the preference delegate under key deviceId, with -1 as the default
     * when nothing is stored; it is sent as text, so the default goes out as "-1".
     */
    var mDeviceId: Int by preference(instance, "deviceId", -1)

    /**
     * Assigned in onCreate before the login button has a listener, so doAdminLoginIn can always
     * show it; reading it before that assignment would throw.
     */
    lateinit var mProgressDialog: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_login)
        val mobileTimeInfo = TimeUtils.getMobileTimeInfo()
        setDateInfo(mobileTimeInfo)
        val titleTV = findViewById<TextView>(R.id.tv_titile)
        titleTV.text = "管理员登录"
        mProgressDialog = getProgressDialog(this)
        startCountDownTimer(this)
        findViewById<LinearLayout>(R.id.layout_back).setOnClickListener { finish() }
        findViewById<ScaleImageButton>(R.id.btn_login_in).setOnClickListener {
            val adminAccount = findViewById<EditText>(R.id.et_login_account).text
            // TextUtils.isEmpty only rejects a zero-length field, so an entry made only of spaces
            // passes this check and is sent as is.
            if(TextUtils.isEmpty(adminAccount)){
                toast("请输入管理员账号")
                return@setOnClickListener
            }

            val adminPSW = findViewById<EditText>(R.id.et_login_psw).text
            if(TextUtils.isEmpty(adminPSW)){
                toast("请输入管理员密码")
                return@setOnClickListener
            }

            doAdminLoginIn(mDeviceId.toString(), adminAccount.toString(), adminPSW.toString())
        }
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Whole seconds by integer division, for example 59999 ms left shows as 59s.
        findViewById<TextView>(R.id.tv_timer_second)
            .text = "${millisUntilFinished / 1000}s"
    }

    override fun onTimerFinish() {
        finish()
    }
    /**
     * 设置时间信息
     * **/
    fun setDateInfo(t: MobileTimeInfo){
        findViewById<TextView>(R.id.tv_time).text= t.time
        findViewById<TextView>(R.id.tv_date).text= t.date+ " "+t.week
    }

    /**
     * 管理员登录接口
     * **/
    fun doAdminLoginIn(deviceId: String,userName: String,password: String){
        mProgressDialog.show()
        HttpServiceKT
            .getApiService(instance)
            .adminLoginIn(deviceId,userName,password)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
            .doFinally { mProgressDialog.dismiss() }
            .subscribe(object : BaseObserver<CommonResultInfo>(){
                override fun onSuccess(commonResultInfo: CommonResultInfo) {
                    if(commonResultInfo.errCode == Constant.HTTP_STATUS_CODE_SUCCESS){
                        startActivity(Intent(instance,SystemActivity::class.java))
                        finish()
                    }else{
                        val errMessage = commonResultInfo.errMessage
                        instance.toast(errMessage!!)
                    }

                }

                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    instance.toast(responseException.message.toString())
                    // Exact string match, so only a failure whose message equals this text
                    // triggers airplane mode; any other message only shows the toast.
                    if(responseException.message.equals("网络异常,请稍后重试")){
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }
            })
    }
}
