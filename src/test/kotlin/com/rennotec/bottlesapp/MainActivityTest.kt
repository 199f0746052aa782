/*
 * Drives MainActivity through the logo's tap and long-press handlers, the time-tick broadcast, a
 * server that cannot be reached at launch, and device-status frames the serial board sends
 * unasked. Each case waits on the main looper for the toast or server record the app produces. The
 * serial port's static settings (next status, answering) stay in force for the rest of a test, so
 * the order of steps matters.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.serialport.SerialPort
import android.widget.ImageView
import android.widget.TextView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val kiosk = Kiosk()

    @After
    fun tearDown() = kiosk.stop()

    @Test
    fun logoTapTwiceWithin2sExitsAndLongPressOpensTheInspectionDoor() {
        val activity = kiosk.start()
        val logo = activity.findViewById<ImageView>(R.id.iv_logo)

        logo.performClick()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // The wait of 2.1 s passes the 2 s window, so the next tap counts as a first tap again.
        Thread.sleep(2100)
        logo.performClick()
        assertFalse("a second tap after 2 s only warns again", activity.isFinishing)

        logo.performLongClick()
        waitForToast("巡检门已开启")
        // The board's next reply carries status 1; the reply after that goes back to 0.
        SerialPort.setNextStatus(1)
        logo.performLongClick()
        waitForToast("开启巡检异常")
        // From here on, the board takes commands but never replies, so the app's wait for an
        // answer runs out.
        SerialPort.setAnswering(false)
        logo.performLongClick()
        waitForToast("协议通讯异常串口应答超时")

        // Two taps with no pause fall inside the 2 s window, so the activity finishes.
        logo.performClick()
        logo.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTimeTickRefreshesTheHeader() {
        val activity = kiosk.start()
        val time = activity.findViewById<TextView>(R.id.tv_time)
        // Cleared first, so a match can only come from the refresh.
        time.text = ""
        activity.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        waitUntil { time.text.matches(Regex("\\d\\d:\\d\\d")) }
    }

    @Test
    fun anUnreachableServerAtStartShowsTheNetworkMessage() {
        // The server is stopped before launch, so MainActivity's first request fails.
        kiosk.server.stop()
        kiosk.launch(MainActivity::class.java, Intent())
        waitForToast("网络异常,请稍后重试")
    }

    @Test
    fun pushedDeviceStatusIsReportedAndAnUnknownDeviceIsToasted() {
        val activity = kiosk.start()
        val deviceId = activity.getSharedPreferences("ZTOExpress", 0).getInt("deviceId", -1)

        // Status frame (cmd 0x05) sent by the board unasked, with temperature 25 and fill level
        // 60, as the report checked below shows.
        SerialPort.push(0x05, 25, 60)
        waitUntil { kiosk.server.statusReports().isNotEmpty() }
        assertEquals(mapOf("deviceId" to "$deviceId", "deviceInOrder" to "0", "bucketful" to "60", "temperature" to "25"),
            kiosk.server.statusReports()[0])

        // commit() writes synchronously. BackendServer only knows ids it issued, starting at 1001,
        // so id 42 gets the unregistered-device answer.
        activity.getSharedPreferences("ZTOExpress", 0).edit().putInt("deviceId", 42).commit()
        SerialPort.push(0x05, 25, 100)
        waitForToast("设备未注册")
    }
}
