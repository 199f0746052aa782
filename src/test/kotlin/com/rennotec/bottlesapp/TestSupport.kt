package com.rennotec.bottlesapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.serialport.SerialPort

import backend.BackendServer

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import com.rennotec.bottlesapp.serial.MyBaseSerial
import com.sollevia.retrofitutilskt.ApiService

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Runs the main looper until condition holds: the serial link, the server and RxJava answer on
 * their own threads and post to it.
 */
fun waitUntil(timeoutMs: Long = 8000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs what other threads have posted, so the check below sees it.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Tested after the condition, so the condition is checked at least once even when the
        // timeout has passed.
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

fun waitForToast(text: String) = waitUntil { ShadowToast.showedToast(text) }

fun decodeQrCode(bitmap: Bitmap): String {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    // QRCodeReader throws NotFoundException when the bitmap holds no code.
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
}

/**
 * The kiosk with its stand-ins: the replacement server, a fresh stand-in board, and MainActivity
 * started from the manifest's launcher entry until it has registered the device.
 */
class Kiosk {
    val server: BackendServer = BackendServer.start()
    private val screens = ArrayList<ActivityController<*>>()

    init {
        // Both are static and outlive a test, so each Kiosk resets them before any screen starts.
        ApiService.URL_SERVER_FORMAL = server.url()
        SerialPort.setAnswering(true)
        SerialPort.setNextStatus(0)
    }

    fun start(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Throws if the manifest has no launcher entry for this package.
        val info = context.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        val main = launch(MainActivity::class.java, launcher.setClassName(info.packageName, info.name)).get()
        waitUntil { shadowOf(context).peekNextStartedService() != null }
        return main
    }

    /** Starts a screen; stop() destroys it, so that it hears no later events of the bus. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }

    fun stop() {
        // Newest screens first, skipping any already destroyed; the serial link and the server go
        // after the screens.
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        MyBaseSerial.get().release()
        server.stop()
    }
}
