/*
 * Runs one bottle-deposit session against a serial device and turns the final count into a score
 * request. On creation it sends a start command, plays a start sound when the status is 0, or
 * closes when the status is 1. Serial replies arriving on RxBus update the shown count and restart
 * the countdown. When the countdown ends or the user taps complete, an end command is sent. The
 * end confirmation then closes the session or posts the count to the server, whose reply opens
 * DumpCompleteActivity. mBottleCount and isEndDump are shared by the bus handler, onDestroy and
 * the network callback.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.sollevia.retrofitutilskt.HttpServiceKT
import com.sollevia.retrofitutilskt.exception.HttpResponseException
import com.sollevia.retrofitutilskt.observable.SchedulerTransformer
import com.sollevia.retrofitutilskt.observer.BaseObserver
import com.sollevia.retrofitutilskt.parcelable.DumpInfo
import com.sollevia.retrofitutilskt.parcelable.DumpItemInfo
import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import com.sollevia.retrofitutilskt.parcelable.ScoreInfo
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.mivedex.Callback
import com.rennotec.bottlesapp.serial.CommonCmd
import com.rennotec.bottlesapp.serial.GetBaseCmdIF
import com.rennotec.bottlesapp.serial.GetCmdBottleCount
import com.rennotec.bottlesapp.serial.GetCmdEndDump
import com.rennotec.bottlesapp.serial.GetCmdStartDump
import com.rennotec.bottlesapp.serial.MyBaseSerial
import com.rennotec.bottlesapp.serial.SendCmdEndDump
import com.rennotec.bottlesapp.serial.SendCmdStartDump
import com.rennotec.bottlesapp.utils.AirplaneModeUtil
import com.rennotec.bottlesapp.utils.AudioPlayer
import com.rennotec.bottlesapp.utils.Constant
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.CustomProgressDialog
import com.rennotec.bottlesapp.widget.ScaleImageButton

import io.reactivex.functions.Consumer

import okhttp3.MediaType
import okhttp3.RequestBody

class DumpActivity : BaseActivity(), BaseActivity.CountDownTimerListener {

    /**
     * Gives the anonymous Callback, Consumer and observer objects below a way to reach the
     * activity, since this inside them means the object.
     */
    val instance by lazy { this }
    val TAG = DumpActivity::class.java.simpleName

    /**
     * Both values go into the DumpInfo body sent to the server.
     */
    var mDeviceId by preference(instance, "deviceId", -1)
    var userId by preference(instance, "userId", "")

    lateinit var mProgressDialog: CustomProgressDialog
    lateinit var mCountDownTimer: CountDownTimer
    var startAudioPlayer: MediaPlayer? = null
    var endAudioPlayer: MediaPlayer? = null


    /**
     * Becomes true only when a bus end confirmation with status 0 or less arrives; onDestroy sends
     * another end command while it is still false.
     */
    var isEndDump: Boolean = false//是否结束投递
    /**
     * Each count report replaces this value rather than adding to it, so it holds the device's
     * running total.
     */
    var mBottleCount = 0 //投递瓶子数量

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dump)
        initEvent()

        //初始化日期
        val mDateInfo = TimeUtils.getMobileTimeInfo()
        setDateInfo(mDateInfo)

        val mTvTitleName = findViewById<TextView>(R.id.tv_titile)
        mTvTitleName.text = "瓶子投递"
        mProgressDialog = getProgressDialog(this)

        //1、开始投递
        startDump()

        //2、初始化控件监听事件
        val mBtnBack: LinearLayout = findViewById(R.id.layout_back)
        mBtnBack.setOnClickListener {
            finish()
        }

        val mIvDumpComplete: ScaleImageButton = findViewById(R.id.iv_dump_complete)
        mIvDumpComplete.setOnClickListener {
            doEndDump()
        }

        //开始计时
        mCountDownTimer = this.startCountDownTimer(this)

    }

    //减一秒
    override fun onTimerTick(millisUntilFinished: Long) {
        val mTv60Seconds = findViewById<TextView>(R.id.tv_timer_second)
        // Integer division drops the remainder, so 59400 ms shows as "59s".
        mTv60Seconds.text = "${millisUntilFinished / 1000}s"
    }

    //倒计时结束，自动结束投递
    override fun onTimerFinish() {
        doEndDump()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard keeps cancel from throwing if the activity is destroyed before onCreate
        // reached the timer assignment.
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
        // Leaving by the back button, a failed start or a full bin never sets isEndDump, so the
        // device still gets an end command here.
        if (!isEndDump) {
            doEndDump()
        }
        // Only the start player is released here; the end player releases itself in its completion
        // listener.
        startAudioPlayer?.let {
            AudioPlayer.releaseAudioPlayer(it)
            startAudioPlayer = null
        }
    }

    fun initEvent() {
        RxBus.getInstance().register(MobileTimeInfo::class.java, bindToLifecycle(),
            Consumer<MobileTimeInfo> {
                setDateInfo(it)
            })

        // Serial replies arrive on the bus as GetBaseCmdIF and are told apart by cmd: a running
        // bottle count or the end of the dump.
        RxBus.getInstance().register(GetBaseCmdIF::class.java, bindToLifecycle(), object : Consumer<GetBaseCmdIF> {
            override fun accept(t: GetBaseCmdIF?) {
                // A null event throws here; the bus is expected to deliver only GetBaseCmdIF
                // subclasses matching their cmd.
                when (t!!.cmd) {
                    CommonCmd.CMD_GET_BOTTLE_COUNT -> {
                        //投递子命令：上报当前投递数量
                        val mRecvBottleCount = t as GetCmdBottleCount
                        mBottleCount = mRecvBottleCount.bottleCount
                        val mTvDumpCount = findViewById<TextView>(R.id.tv_bottle_count)
                        mTvDumpCount.text = mBottleCount.toString()
                        Log.i(TAG, "--- mBottleCount ---$mBottleCount")
                        //收到这条指令，表示又有瓶子投递进来了，所以这个时候放行时间又要重新计时
                        if (::mCountDownTimer.isInitialized) {
                            mCountDownTimer.cancel()
                            mCountDownTimer.start()
                        }
                    }
                    CommonCmd.CMD_END_DUMP -> {
                        //投递结束
                        val mRecvEndDump = t as GetCmdEndDump
                        // Any positive status counts as a failure. Returning early leaves
                        // isEndDump false, so onDestroy will send the end command again.
                        if (mRecvEndDump.endDumpStatus > 0) {
                            toast("投递结束异常，errorCode:" + mRecvEndDump.endDumpStatus)
                            return
                        }

                        isEndDump = true
                        //播放投递结束音频
                        endAudioPlayer = AudioPlayer.create(instance, R.raw.audio_end_dump)
                        endAudioPlayer!!.setOnCompletionListener {
                            if (endAudioPlayer != null) {
                                AudioPlayer.releaseAudioPlayer(endAudioPlayer!!)
                                endAudioPlayer = null
                            }
                        }
                        endAudioPlayer!!.start()

                        Log.i(TAG, "--- mBottleCount END_DUMP ---$mBottleCount")
                        // With no bottles there is nothing to score, so the activity closes
                        // without a network call.
                        if (mBottleCount <= 0) {
                            toast("本次投递结束")
                            finish()
                        } else {
                            val mDumpInfoList = ArrayList<DumpItemInfo>()
                            // The session is reported as one item whose first field is 0 and whose
                            // second is the total count, e.g. DumpItemInfo(0, 7) for seven
                            // bottles.
                            mDumpInfoList.add(DumpItemInfo(0, mBottleCount))
                            val mDumpInfo = DumpInfo(mDeviceId, userId, mDumpInfoList)
                            // Gson turns DumpInfo into the JSON request body, sent with a UTF-8
                            // JSON media type.
                            var body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(mDumpInfo))
                            getDumpResult(body)
                        }
                    }
                }
            }
        })
    }


    fun setDateInfo(t: MobileTimeInfo) {
        val mTvTime = findViewById<TextView>(R.id.tv_time)
        mTvTime.text = t.time
        val mTvDate = findViewById<TextView>(R.id.tv_date)
        mTvDate.text = "${t.date} ${t.week}"
    }

    fun startDump() {
        MyBaseSerial.get().startDump(SendCmdStartDump(), object : Callback<GetCmdStartDump> {
            override fun onSuccess(recvStartDump: GetCmdStartDump) {
                // Statuses other than 0 and 1 do nothing, so the activity stays open with the
                // countdown running.
                when (recvStartDump.dumpStatus) {
                    0 -> {
                        //播放投递开始音频
                        startAudioPlayer = AudioPlayer.create(instance, R.raw.audio_start_dump)
                        startAudioPlayer!!.setOnCompletionListener {
                            if (startAudioPlayer != null) {
                                AudioPlayer.releaseAudioPlayer(startAudioPlayer!!)
                                startAudioPlayer = null
                            }
                        }
                        startAudioPlayer!!.start()
                    }
                    1 -> {
                        toast("已满桶，无法再投递")
                        finish()
                    }
                }
            }

            // Finishing here leads to onDestroy, which sends an end command because isEndDump is
            // still false.
            override fun onFailure(tr: Throwable) {
                toast("协议通讯异常" + tr.message)
                finish()
            }
        })
    }

    /**
     * This only sends the end command. The end confirmation that drives the score request arrives
     * separately on the bus as CMD_END_DUMP.
     */
    fun doEndDump() {
        MyBaseSerial.get().endDump(SendCmdEndDump(), object : Callback<GetCmdEndDump> {
            override fun onSuccess(recvEndDump: GetCmdEndDump) {
                if (recvEndDump.endDumpStatus == 1) {
                    toast("投递结束异常")
                }
            }

            override fun onFailure(tr: Throwable) {
                toast("协议通讯异常" + tr.message)
            }
        })
    }

    fun getDumpResult(dumpJsonInfo: RequestBody) {
        // The dialog is shown before subscribing, and doFinally dismisses it on success, on error
        // or when the lifecycle binding disposes the request.
        mProgressDialog.show()
        HttpServiceKT.getApiService(instance)
            .getDumpResult(dumpJsonInfo)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
            .doFinally {
                mProgressDialog.dismiss()
            }
            .subscribe(object : BaseObserver<ScoreInfo>() {
                override fun onSuccess(scoreInfo: ScoreInfo) {
                    if (scoreInfo.errCode == Constant.HTTP_STATUS_CODE_SUCCESS) {
                        toast("本次投递结束，投递瓶数：$mBottleCount" + "个")
                        // A null or empty countScope becomes "0", while a value such as "12"
                        // passes through unchanged.
                        val mScoreTotal = scoreInfo.data?.countScope?.takeIf { it.isNotEmpty() } ?: "0"
                        val mIntent = Intent(instance, DumpCompleteActivity::class.java)
                        mIntent.putExtra("scoreTotal", mScoreTotal)
                        startActivity(mIntent)
                        finish()
                    } else {
                        instance.toast(scoreInfo.errMessage!!)
                    }
                }

                // The base handling runs first, then the message is shown to the user.
                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    instance.toast(responseException.message.toString())
                    // This branch matches on the exact message text, so any change to that text in
                    // the HTTP layer stops AirplaneModeUtil.startAirplaneMode from being called.
                    if (responseException.message.equals("网络异常,请稍后重试")) {
                        //网络异常时进入飞行模式
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }
            })
    }

}
