/*
 * Serves as the home screen: it offers four verification entry points, keeps the on-screen clock
 * current and brings the machine online at startup. onCreate registers the time receiver,
 * subscribes to bus events, paints the date and opens the serial port. The port open triggers a
 * board-id read, and the board id is sent to the server's initDevice call. That call's reply is
 * written into the preference-backed fields before AliIOTService is started. Device-status replies
 * from the serial layer arrive on RxBus and are reported to the server with the stored device id,
 * and onDestroy undoes the receiver, topic subscription and serial setup.
 */
package com.rennotec.bottlesapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.serialport.SerialPort
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener
import com.aliyun.alink.linksdk.tools.AError
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.sollevia.retrofitutilskt.HttpServiceKT
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observable.SchedulerTransformer
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.CommonResultInfo
import com.sollevia.retrofitutilskt.parcelable.DeviceInfo
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.mivedex.Callback
import com.rennotec.bottlesapp.serial.CommonCmd
import com.rennotec.bottlesapp.serial.GetBaseCmdIF
import com.rennotec.bottlesapp.serial.GetCmdBoardId
import com.rennotec.bottlesapp.serial.GetCmdDeviceStatus
import com.rennotec.bottlesapp.serial.GetCmdOpenInspection
import com.rennotec.bottlesapp.serial.MyBaseSerial
import com.rennotec.bottlesapp.serial.SendCmdBoardId
import com.rennotec.bottlesapp.serial.SendCmdOpenInspection
import com.rennotec.bottlesapp.service.AliIOTService
import com.rennotec.bottlesapp.service.TimeChangeBroadcastReceiver
import com.rennotec.bottlesapp.utils.AirplaneModeUtil
import com.rennotec.bottlesapp.utils.Constant
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.utils.aliiot.AliIOTUtils
import com.rennotec.bottlesapp.widget.ScaleImageButton

class MainActivity : BaseActivity() {
    val TAG = MainActivity::class.java.simpleName
    /**
     * Gives the anonymous listeners and observers below a direct reference to the activity as a
     * Context.
     */
    val instance: MainActivity by lazy { this }
    /**
     * Each of these fields is delegated to preference with the key and default shown, so reads and
     * writes go through that delegate. mDeviceId stays -1 until initDevice succeeds.
     */
    var mDeviceId: Int by preference(instance, "deviceId", -1)
    /**
     * Filled in by initDevice from the server's productKey and deviceName, and used again in
     * onDestroy to unsubscribe.
     */
    var mIOTTopic: String by preference(instance, "ali_iot_topic", "")
    var mIOTProductKey: String by preference(instance, "ali_iot_productkey", "")
    var mIOTDeviceName: String by preference(instance, "ali_iot_devicename", "")
    var mIOTDeviceSecret: String by preference(instance, "ali_iot_devicesecret", "")
    var mIOTProductSecret: String by preference(instance, "ali_iot_productSecret", "")
    var mBoardId: String by preference(instance, "boardId", "")
    var mQRCode: String by preference(instance, "qrCode", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        registerTimeChangeReceiver()
        initEvent()
        setDateInfo(TimeUtils.getMobileTimeInfo())
        initSerial()

        findViewById<LinearLayout>(R.id.layout_back).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_timer).visibility = View.GONE
        findViewById<TextView>(R.id.tv_titile).text = "选择验证方式"
        findViewById<ScaleImageButton>(R.id.iv_main_face).setOnClickListener {
            getFacePermission()
        }
        findViewById<ScaleImageButton>(R.id.iv_main_scancode).setOnClickListener {
            startActivity(Intent(instance, ScanCodeActivity::class.java))
        }
        findViewById<ScaleImageButton>(R.id.iv_main_qrcode).setOnClickListener {
            startActivity(Intent(instance, QRCodeActivity::class.java))
        }
        findViewById<ScaleImageButton>(R.id.iv_main_phone).setOnClickListener {
            startActivity(Intent(instance, PhoneActivity::class.java))
        }
        findViewById<ImageView>(R.id.iv_logo).setOnClickListener {
            // Double-tap to exit: with firstTime 0, a tap at 10000 ms differs by more than 2000,
            // so it shows the hint and stores 10000. A second tap at 11500 differs by 1500 and
            // finishes the activity.
            val secondTime = System.currentTimeMillis()
            if (secondTime - firstTime > 2000) {
                toast("再按一次退出程序", Toast.LENGTH_LONG)
                firstTime = secondTime
            } else {
                finish()
            }
        }
        // Long-pressing the logo sends the open-inspection command; returning true consumes the
        // press so the exit-tap logic above does not also run.
        findViewById<ImageView>(R.id.iv_logo).setOnLongClickListener {
            openInspection()
            true
        }
    }

    /**
     * ACTION_TIME_TICK fires every minute, and the other three actions cover manual clock, date
     * and zone changes. The receiver registered here is the field below, and onDestroy unregisters
     * it.
     */
    private fun registerTimeChangeReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        registerReceiver(mTimeChangeBroadcastReceiver, intentFilter)
    }

    /**
     * 广播接收器
     */
    val mTimeChangeBroadcastReceiver: TimeChangeBroadcastReceiver =
        TimeChangeBroadcastReceiver()

    private var firstTime: Long = 0
    /**
     * Undoes onCreate's setup: the receiver registered in onCreate is removed, the IoT topic is
     * unsubscribed with both outcomes ignored, and the serial port is released last.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mTimeChangeBroadcastReceiver)
        AliIOTUtils.unSubscribeTopic(mIOTTopic, object : IConnectUnscribeListener {
            override fun onSuccess() {
            }

            override fun onFailure(aError: AError) {
            }

        })
        MyBaseSerial.get().release()
    }

    @SuppressLint("CheckResult")
    fun initEvent() {
        // Both subscriptions pass bindToLifecycle so they end with the activity instead of
        // outliving it.
        RxBus.getInstance().register(MobileTimeInfo::class.java, bindToLifecycle()) {
            setDateInfo(it)
        }
        RxBus.getInstance().register(GetBaseCmdIF::class.java, bindToLifecycle()) {
            // Only the device-status reply is handled; every other serial reply on the
            // bus is ignored here.
            when (it.cmd) {
                //查询设备状态返回值
                CommonCmd.CMD_DEVICE_INFO -> {
                    // The cast relies on replies carrying CMD_DEVICE_INFO being GetCmdDeviceStatus
                    // instances.
                    val mRecvDeviceStatus = it as GetCmdDeviceStatus
                    // Barrel index is fixed at 0, and the id comes from the stored mDeviceId, so a
                    // reply before any successful initDevice is reported with -1.
                    doBottleShake(mDeviceId, 0, mRecvDeviceStatus.deviceCapacity, mRecvDeviceStatus.deviceTemp)
                }
            }
        }
    }

    /**
     * 打开串口，读取主板编号后到服务器初始化设备
     */
    fun initSerial() {
        MyBaseSerial.get().initDevice(object : Callback<SerialPort> {
            override fun onSuccess(serialPort: SerialPort) {
                // The board-id request is nested in the open callback, so it is only sent once the
                // port is open.
                MyBaseSerial.get().getBoardId(SendCmdBoardId(), object : Callback<GetCmdBoardId> {
                    override fun onSuccess(recvBoardId: GetCmdBoardId) {
                        // The board id is persisted before the server call, so it is kept even if
                        // initDevice fails.
                        mBoardId = recvBoardId.boardId
                        initDevice(mBoardId)
                    }

                    override fun onFailure(tr: Throwable) {
                        toast("协议通讯异常" + tr.message)
                    }
                })
            }

            override fun onFailure(tr: Throwable) {
                toast("串口打开失败" + tr.message)
            }
        })
    }

    /**
     * 设备初始化，保存设备信息后启动IOT服务
     */
    fun initDevice(boardId: String) {
        // Server call: the request runs through SchedulerTransformer and is tied to the activity
        // lifecycle before the observer receives the result.
        HttpServiceKT.getApiService(instance)
            .initDevice(boardId)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
            .subscribe(object : BaseObserver<DeviceInfo>() {
                override fun onSuccess(deviceInfo: DeviceInfo) {
                    // Business errors come back through onSuccess with a non-success errCode; in
                    // that case nothing is saved and the IoT service is not started.
                    if (deviceInfo.errCode != Constant.HTTP_STATUS_CODE_SUCCESS) {
                        instance.toast(deviceInfo.errMessage)
                        return
                    }
                    with(deviceInfo.data) {
                        mDeviceId = deviceId
                        // A null QR code URL is stored as an empty string.
                        mQRCode = qrCodeUrl ?: ""
                        mIOTProductKey = productKey
                        mIOTDeviceName = deviceName
                        mIOTDeviceSecret = deviceSecret
                        mIOTProductSecret = accessSecret
                        // The topic is built from the two values just saved; productKey "pk" and
                        // deviceName "dn" give "/pk/dn/user/get".
                        mIOTTopic = "/$productKey/$deviceName/user/get"
                    }
                    // Started only after every credential field above has been written.
                    startService(Intent(instance, AliIOTService::class.java))
                }

                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    instance.toast(responseException.message.toString())
                    // Only a message exactly equal to this network-error text triggers
                    // AirplaneModeUtil; any other failure only shows the toast.
                    if (responseException.message.equals("网络异常,请稍后重试")) {
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }
            })
    }

    /**
     * Time goes to tv_time; date and weekday are joined with one space into tv_date.
     */
    fun setDateInfo(t: MobileTimeInfo) {
        findViewById<TextView>(R.id.tv_time).text = t.time
        findViewById<TextView>(R.id.tv_date).text = t.date + " " + t.week
    }

    /**
     * 申请相机权限后进入人脸验证
     */
    fun getFacePermission() {
        // Both camera and phone-state permissions are requested. FaceActivity opens only from the
        // granted callback; a denial leaves the screen unchanged.
        PermissionsUtil.requestPermission(application,
            object : PermissionListener {
                override fun permissionDenied(permission: Array<String>) {
                }

                override fun permissionGranted(permission: Array<String>) {
                    startActivity(Intent(instance, FaceActivity::class.java))
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * 上报设备容量和温度
     */
    fun doBottleShake(deviceId: Int, barrelIndex: Int, mDeviceCapacity: Int, mDeviceTemp: Int) {
        HttpServiceKT.getApiService(instance)
            .doBottleShake(deviceId, barrelIndex, mDeviceCapacity, mDeviceTemp)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
            .doFinally {
            }
            .subscribe(object : BaseObserver<CommonResultInfo>() {
                override fun onSuccess(commonResultInfo: CommonResultInfo) {
                    // Only a non-success errCode is shown; success produces no feedback.
                    if (commonResultInfo.errCode != Constant.HTTP_STATUS_CODE_SUCCESS) {
                        instance.toast(commonResultInfo.errMessage!!)
                    }
                }

                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    instance.toast(responseException.message.toString())
                    // Same exact-text check as in initDevice before switching to airplane mode.
                    if (responseException.message.equals("网络异常,请稍后重试")) {
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }
            })
    }

    fun openInspection() {
        MyBaseSerial.get().openInspection(SendCmdOpenInspection(), object : Callback<GetCmdOpenInspection> {
            override fun onSuccess(recvOpenInspection: GetCmdOpenInspection) {
                // Status 0 and 1 each show their own toast; any other value shows nothing.
                when (recvOpenInspection.openStatus) {
                    0 -> {
                        toast("巡检门已开启")
                    }
                    1 -> {
                        toast("开启巡检异常")
                    }
                }
            }

            // Communication failures with the board are shown with the throwable's message
            // appended.
            override fun onFailure(tr: Throwable) {
                toast("协议通讯异常" + tr.message)
            }

        })
    }
}
