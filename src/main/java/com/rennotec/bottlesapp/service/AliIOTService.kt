/*
 * Keeps the device subscribed to an IoT message topic and installs app updates that arrive through
 * it. On creation it connects with the stored credentials and subscribes to the topic once the
 * connection is ready. Only after that does it listen on RxBus for string messages, where the code
 * C100 carries a download URL. The update is downloaded under a temporary name while a progress
 * dialog shows, then renamed to a fixed name and passed to the auto-installer only if its package
 * and signatures match this app. On devbuilder builds a thread also feeds the watchdog through
 * calnetec, and onDestroy tears all of this down.
 */
package com.rennotec.bottlesapp.service

import android.app.AlertDialog
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener
import com.aliyun.alink.linksdk.tools.AError
import com.sollevia.retrofitutilskt.download.DownloadHelper
import com.sollevia.retrofitutilskt.download.listener.DownloadListener
import com.sollevia.retrofitutilskt.rxbus.RxBus
import com.calnetec.toolkit.Calnetec
import com.rennotec.bottlesapp.MainActivity
import com.rennotec.bottlesapp.R
import com.rennotec.bottlesapp.preference
import com.rennotec.bottlesapp.toast
import com.rennotec.bottlesapp.utils.aliiot.AliIOTUtils
import com.rennotec.bottlesapp.utils.aliiot.IDemoCallback
import com.rennotec.bottlesapp.utils.io.FileUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

import top.wuhaojie.installerlibrary.AutoInstaller

class AliIOTService : Service() {
    val TAG = AliIOTService::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Self reference passed as the Context to the preference delegates below.
     */
    val instance by lazy {
        this@AliIOTService
    }

    /**
     * Connection settings are read through the preference delegate under these keys; startIOT and
     * onDestroy both use the topic value.
     */
    var mIOTTopic by preference(instance, "ali_iot_topic", "")
    var mIOTProductKey by preference(instance, "ali_iot_productkey", "")
    var mIOTDeviceName by preference(instance, "ali_iot_devicename", "")
    var mIOTDeviceSecret by preference(instance, "ali_iot_devicesecret", "")
    var mIOTProductSecret by preference(instance, "ali_iot_productSecret", "")


    lateinit var calnetec: Calnetec
    //IOT消息订阅，服务销毁时取消
    var mIOTEvent: Disposable? = null


    override fun onCreate() {
        super.onCreate()
        startIOT()
        startDog()
    }

    /**
     * Enables the watchdog once, then feeds it every 5 seconds until interrupted. An interrupt
     * that arrives during a feed sets the flag, so the next sleep throws at once and ends the
     * loop. A Thread can start only once per service instance.
     */
    var mWatchDogThread = Thread(object : Runnable { //新建一个线程
        override fun run() {
            //启用看门狗后，每隔5秒喂一次狗
            calnetec.watchDogEnable()
            while (true) {
                calnetec.watchDogFeed()
                try {
                    Thread.sleep(5 * 1000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    break
                }

            }

        }
    })

    fun startDog() {
        // The watchdog runs only when the build user is devbuilder; onDestroy checks the same
        // condition because calnetec is set only here.
        if ("devbuilder" == Build.USER) {
            calnetec = Calnetec.create(this)
            mWatchDogThread.start()
        }

    }


    /**
     * Unsubscribes the topic, closes the IoT connection, stops the RxBus listener, then stops
     * feeding and disables the watchdog; unsubscribe results are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        AliIOTUtils.unSubscribeTopic(mIOTTopic, object : IConnectUnscribeListener {
            override fun onSuccess() {

            }

            override fun onFailure(aError: AError) {

            }

        })
        AliIOTUtils.destroyIOT()
        mIOTEvent?.dispose()
        if ("devbuilder" == Build.USER) {
            mWatchDogThread.interrupt()
            calnetec.watchDogDisable()
        }
    }

    /**
     * Opens MainActivity the way the launcher would, bringing an existing task forward; the caller
     * picks the PendingIntent flags and the request code is fixed at 1.
     */
    fun newIntent(flags: Int): PendingIntent {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setClass(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        return PendingIntent.getActivity(this, 1, intent, flags)
    }


    fun startIOT() {
        val applicationContext = instance.applicationContext
        // Subscribing waits for onInitDone and the RxBus listener waits for a successful
        // subscription, so update commands are handled only after both succeed; failures are only
        // logged and toasted, with no retry.
        AliIOTUtils.connectIOT(applicationContext, mIOTProductKey, mIOTDeviceName, mIOTDeviceSecret, mIOTProductSecret, mIOTTopic, object : IDemoCallback {
            override fun onError(aError: AError?) {
                Log.i(TAG, "--- onError ---" + "，error = [" + aError!!.code + "]")
                toast("IOT初始化失败，error = [" + aError.code + "]")
            }

            override fun onInitDone(data: Any?) {
                AliIOTUtils.subscribeTopic(mIOTTopic, object : IConnectSubscribeListener {
                    override fun onSuccess() {
                        Log.i(TAG, "--- subscribeTopic  onSuccess ---")
                        registerIOTEvent()
                        val mCountDownTimer = object : CountDownTimer(20000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {

                            }
                        }
                        mCountDownTimer.start()
                    }

                    override fun onFailure(aError: AError) {
                        Log.i(TAG, "--- subscribeTopic  onFailure ---，error = [" + aError.code + "]")
                        toast("IOT订阅失败，error = [" + aError.code + "]")
                    }
                })
            }
        })
    }


    fun registerIOTEvent() {
        // Kept so onDestroy can dispose the listener.
        mIOTEvent = RxBus.getInstance().register(String::class.java, Consumer<String> {
            Log.i("initEvent", "--- t ---$it")
            // Splits only at the first colon so a URL keeps its own colons: "C100: a:b" gives
            // ["C100", "a:b"] after trimming. A message with no colon yields one element, and the
            // URL falls back to an empty string.
            val listValues = it.split(":", limit = 2).map { value -> value.trim() }
            // Any code other than C100 is ignored.
            when (listValues[0]) {
                "C100" -> {
                    showDownloadDialog(this@AliIOTService.applicationContext, listValues.getOrElse(1) { "" })
                }
            }
        })
    }


    fun showDownloadDialog(context: Context, downloadUrl: String) {
        // Deletes any leftover file at the final name first, so the rename after the new download
        // does not meet an existing target.
        val apkPath: String = FileUtils.getUploadCachePath(context, "apk", true)
        val apkName = "bottles_update.apk"
        val apkFile = File(apkPath, apkName)
        if (apkFile.exists()) {
            apkFile.delete()
        }
        downloadApkFile(context, downloadUrl, apkPath, apkName)
    }

    fun downloadApkFile(context: Context, downloadUrl: String, apkPath: String, apkName: String) {
        val progressView: View = LayoutInflater.from(context).inflate(R.layout.dialog_softupdate_progress, null)
        val progressBar = progressView.findViewById<ProgressBar>(R.id.update_progress)
        // Borderless and titleless before show, typed as a system alert so it can appear from a
        // service; content is set after show because the dialog builds its own layout when first
        // shown, and the user cannot cancel it.
        val dialog = AlertDialog.Builder(context).create()
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        dialog.show()
        window.setContentView(progressView)
        dialog.setCancelable(false)

        // A timestamped temporary name keeps partial downloads apart from the final file; only a
        // finished download is renamed to apkName.
        val mTemporaryFileName = "bottles_update_downloading_" + System.currentTimeMillis() + ".apk"
        val mDownloadHelper = DownloadHelper(downloadUrl, apkPath, mTemporaryFileName)
        mDownloadHelper.downloadFile(object : DownloadListener {
            override fun onSuccess(file: File) {
                toast("Installing...")
                dialog.dismiss()
                if (file.exists()) {
                    val mApkFile = File(apkPath, apkName)
                    // Installs only when both the rename and the signature check succeed;
                    // otherwise the file stays on disk with no further message.
                    if (file.renameTo(mApkFile) && isSignedLikeThisApp(mApkFile)) {
                        AutoInstaller.getDefault(applicationContext).install("$apkPath$apkName")
                    }
                }
            }

            // Max is reset on every call, so the bar shows bytes read out of content length.
            override fun update(bytesRead: Long, contentLength: Long) {
                progressBar.max = contentLength.toInt()
                progressBar.progress = bytesRead.toInt()
            }

            // Dismisses the dialog and removes the partial temporary file.
            override fun onFailure(t: Throwable?) {
                dialog.dismiss()
                toast("Download failed: " + t!!.message)
                val apkFile = File(apkPath, mTemporaryFileName)
                if (apkFile.exists()) {
                    apkFile.delete()
                }
            }
        })
    }

    // Only this app, signed with the same key, is installed as an update.
    fun isSignedLikeThisApp(apkFile: File): Boolean {
        // Compares package name and full signature sets, ignoring order; returns false if the
        // archive can't be parsed, its signatures are null, or this app reports none.
        val archive = packageManager.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNATURES)
        val own = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        return archive != null && archive.packageName == packageName && !own.isNullOrEmpty() &&
                archive.signatures?.toSet() == own.toSet()
    }
}
