/*
 * Face check screen. It opens the last front-facing camera (camera 0 if there is none) and shows
 * its preview in a SurfaceView. For each preview frame while no check is pending, it turns the
 * NV21 data into a JPEG at quality 80, Base64-encodes it and posts it with the stored device id to
 * the face verification service. A success code stores the returned user id and opens
 * DumpActivity; any other answer shows a toast, and a later frame is tried once the request ends.
 * The header clock follows RxBus time events, and a 60 s countdown closes the screen.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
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
import com.rennotec.bottlesapp.utils.TimeUtils
import com.rennotec.bottlesapp.widget.CustomProgressDialog

import io.reactivex.functions.Consumer

import java.io.ByteArrayOutputStream

/**
 * 人脸验证: a preview frame of the front camera is sent to the server, which finds the user.
 */
class FaceActivity : BaseActivity(), BaseActivity.CountDownTimerListener, Camera.PreviewCallback, SurfaceHolder.Callback {

    val TAG = FaceActivity::class.java.simpleName
    /**
     * Same object as this; used inside the anonymous observer, where this would mean the observer.
     */
    val instance: FaceActivity by lazy { this }
    /**
     * Preference-backed with key deviceId and default -1; sent to the server as a string.
     */
    var mDeviceId: Int by preference(instance, "deviceId", -1)
    /**
     * Written with the server's user id on a successful match.
     */
    var userId: String by preference(instance, "userId", "")

    lateinit var mProgressDialog: CustomProgressDialog
    var mCamera: Camera? = null
    //是否有一帧正在验证
    var isVerifying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face)
        initEvent()
        setDateInfo(TimeUtils.getMobileTimeInfo())
        findViewById<TextView>(R.id.tv_titile).text = "人脸验证"
        mProgressDialog = getProgressDialog(this)
        findViewById<LinearLayout>(R.id.layout_back).setOnClickListener { finish() }
        findViewById<SurfaceView>(R.id.sv_face_preview).holder.addCallback(this)
        openCamera()
        startCountDownTimer(this)
    }

    /**
     * 打开前置摄像头，没有前置时打开后置
     */
    fun openCamera() {
        var cameraId = 0
        val cameraInfo = Camera.CameraInfo()
        // Keeps the last front-facing camera found; if there is none, cameraId stays 0.
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
            }
        }
        try {
            mCamera = Camera.open(cameraId)
            // Frames arrive only after surfaceCreated starts the preview.
            mCamera!!.setPreviewCallback(this)
        } catch (e: RuntimeException) {
            Log.e(TAG, "--- open camera failed ---", e)
            toast("摄像头打开失败")
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The preview needs a display surface, so it starts here rather than in openCamera.
        mCamera?.run {
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mCamera?.stopPreview()
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        // One frame at a time: later frames are skipped until the server has answered.
        if (isVerifying) return
        isVerifying = true
        // The frame is decoded with the camera's actual preview dimensions.
        val size = camera.parameters.previewSize
        val jpeg = ByteArrayOutputStream()
        nv21ToBitmap(data, size.width, size.height).compress(Bitmap.CompressFormat.JPEG, 80, jpeg)
        doFaceVerification(mDeviceId.toString(), Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
    }

    /**
     * NV21 preview frame (a Y plane, then interleaved V and U at half resolution) to ARGB.
     */
    fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        // Each 2x2 block of pixels shares one V,U pair. For a 4x4 frame, pixel x=3, y=1 reads V at
        // 16 + 0*4 + 1*2 = 18 and U at 19.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val luma = (nv21[y * width + x].toInt() and 0xFF) - 16
                val uvIndex = width * height + (y / 2) * width + (x / 2) * 2
                val v = (nv21[uvIndex].toInt() and 0xFF) - 128
                val u = (nv21[uvIndex + 1].toInt() and 0xFF) - 128
                // Fixed-point BT.601 scaled by 1024, with shr 10 removing the scale. For example,
                // luma 235 gives c = 1192*219 = 261,048, and with v=0 red is 261048 shr 10 = 254.
                // Values below 16 count as 0.
                val c = 1192 * maxOf(luma, 0)
                // coerceIn clips channels that the chroma terms push below 0 or above 255.
                val r = ((c + 1634 * v) shr 10).coerceIn(0, 255)
                val g = ((c - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                val b = ((c + 2066 * u) shr 10).coerceIn(0, 255)
                // Opaque alpha in the top byte, then red, green and blue.
                pixels[y * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Whole seconds, truncated; 59,400 ms shows 59s.
        findViewById<TextView>(R.id.tv_timer_second).text = "${millisUntilFinished / 1000}s"
    }

    override fun onTimerFinish() {
        // The countdown running out closes the screen like the back button.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed first, so no frame is delivered while the camera is stopped and
        // released.
        mCamera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        mCamera = null
    }

    fun initEvent() {
        // bindToLifecycle ends this subscription with the activity.
        RxBus.getInstance().register(MobileTimeInfo::class.java, bindToLifecycle(), Consumer {
            setDateInfo(it)
        })
    }

    fun setDateInfo(t: MobileTimeInfo) {
        findViewById<TextView>(R.id.tv_time).text = t.time
        findViewById<TextView>(R.id.tv_date).text = "${t.date} ${t.week}"
    }

    fun doFaceVerification(deviceId: String, image: String) {
        mProgressDialog.show()
        // bindToLifecycle drops the result if the activity ends first; the transformer runs the
        // call on io and answers on the main thread.
        HttpServiceKT.getApiService(instance).doFaceVerification(deviceId, image)
            .compose(bindToLifecycle())
            .compose(SchedulerTransformer.transformer())
            .doFinally {
                mProgressDialog.dismiss()
                isVerifying = false
            }
            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo) {
                    if (userInfo.errCode == Constant.HTTP_STATUS_CODE_SUCCESS) {
                        userId = userInfo.data.userId
                        startActivity(Intent(instance, DumpActivity::class.java))
                        finish()
                    } else {
                        toast(userInfo.errMessage)
                    }
                }

                override fun onFailed(responseException: HttpResponseException) {
                    super.onFailed(responseException)
                    toast(responseException.message.toString())
                    // Exact match with BaseObserver's message for an IOException, that is, an
                    // unreachable server.
                    if (responseException.message == "网络异常,请稍后重试") {
                        AirplaneModeUtil.startAirplaneMode(instance)
                    }
                }
            })
    }
}
