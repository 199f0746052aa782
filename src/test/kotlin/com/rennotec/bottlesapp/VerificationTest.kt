/*
 * Walks each verification screen, opened from a button on the launched MainActivity. open() checks
 * which screen the button started and launches it through the Kiosk, so teardown destroys it.
 * Users registered on BackendServer are looked up by phone number, by a code typed as scanner-gun
 * key events, or by an IoT message delivered on the device topic. A success must finish the screen
 * and start DumpActivity, and must leave the server's userId in the preferences that main reads.
 */
package com.rennotec.bottlesapp

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.aliyun.alink.linkkit.api.LinkKit
import com.rennotec.bottlesapp.service.AliIOTService

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Phone number, scanner gun and phone scan: each identifies the user and opens a dump.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val kiosk = Kiosk()
    /**
     * Set only by open(), so userId() may only run after open().
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = kiosk.stop()

    /**
     * nextStartedActivity takes the intent the click produced, so a button that starts nothing
     * fails here on a null intent.
     */
    private fun <T : Activity> open(button: Int, type: Class<T>): T {
        main = kiosk.start()
        main.findViewById<ImageView>(button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return kiosk.launch(type, intent).get()
    }

    private fun userId() = main.getSharedPreferences("ZTOExpress", 0).getString("userId", "")

    /**
     * Waits up to the 8 s default of waitUntil for the screen to finish before it looks for the
     * started DumpActivity.
     */
    private fun assertOpensDump(activity: Activity) {
        waitUntil { activity.isFinishing }
        assertEquals(DumpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Each digit maps to the key view named tv_key_<digit>, looked up by name at run time.
     */
    private fun PhoneActivity.type(digits: String) = digits.forEach {
        findViewById<TextView>(resources.getIdentifier("tv_key_$it", "id", packageName)).performClick()
    }

    private fun PhoneActivity.shown() = findViewById<TextView>(R.id.tv_phone_number).text.toString()

    @Test
    fun phoneNumberOpensADumpForItsUser() {
        // BackendServer keeps card numbers and phone numbers in one table, so a phone number is
        // registered with addUser.
        kiosk.server.addUser("13812345678", "u-phone")
        val phone = open(R.id.iv_main_phone, PhoneActivity::class.java)
        phone.type("13812345678")
        // Eleven digits are shown in groups of 3, 4 and 4.
        assertEquals("138 1234 5678", phone.shown())
        phone.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertOpensDump(phone)
        assertEquals("u-phone", userId())
    }

    @Test
    fun phoneKeypadFormatsDeletesLimitsAndColours() {
        val phone = open(R.id.iv_main_phone, PhoneActivity::class.java)
        val confirm = phone.findViewById<TextView>(R.id.tv_confirm)
        fun confirmColour() = (confirm.background as ColorDrawable).color

        confirm.performClick()
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
        phone.type("1381")
        // After the third digit a space is added, so 1381 shows as "138 1".
        assertEquals("138 1", phone.shown())
        assertEquals(ContextCompat.getColor(phone, R.color.colorAccent), confirmColour())
        phone.findViewById<TextView>(R.id.tv_key_delete).performClick()
        // Delete removes the last digit but keeps the trailing space, leaving "138 ".
        assertEquals("138 ", phone.shown())
        phone.findViewById<TextView>(R.id.tv_key_delete).performClick()
        // The next delete takes both the space and the 8, leaving "13".
        assertEquals("13", phone.shown())
        confirm.performClick()
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast())

        // This makes 15 digits after the "13" already typed, but only 12 are shown: 3, then 4,
        // then the remaining 5 without a break.
        phone.type("8123456789012")
        assertEquals("138 1234 56789", phone.shown())
        phone.findViewById<TextView>(R.id.tv_key_clear).performClick()
        assertEquals("", phone.shown())
        // The confirm button has the accent colour while any digit is shown, and goes back to
        // button_off when the number is empty.
        assertEquals(ContextCompat.getColor(phone, R.color.button_off), confirmColour())
    }

    @Test
    fun anUnknownNumberShowsTheServerMessageAndAnUnreachableServerTheNetworkMessage() {
        val phone = open(R.id.iv_main_phone, PhoneActivity::class.java)
        phone.type("13900000000")
        phone.findViewById<TextView>(R.id.tv_confirm).performClick()
        // Unknown numbers get BackendServer's unknown-user message from checkScanCode.
        waitForToast("用户不存在")
        // Once the server is stopped, the same confirm must give the network message instead.
        kiosk.server.stop()
        phone.findViewById<TextView>(R.id.tv_confirm).performClick()
        waitForToast("网络异常,请稍后重试")
    }

    /**
     * The input must be digits only, since each character c becomes KEYCODE_0 + (c − '0'), and the
     * key codes for 0–9 are consecutive. Enter ends the code. Event times start at 1000 ms and
     * advance 20 ms per key, for example 1000, 1020, 1040.
     */
    private fun QRCodeActivity.scan(code: String) {
        var time = 1000L
        (code.map { KeyEvent.KEYCODE_0 + (it - '0') } + KeyEvent.KEYCODE_ENTER).forEach {
            onKeyDown(it, KeyEvent(time, time, KeyEvent.ACTION_DOWN, it, 0))
            time += 20
        }
    }

    @Test
    fun scannerGunCodeOpensADumpAndAnUnknownCodeIsRejected() {
        kiosk.server.addUser("880012", "u-card")
        val qrcode = open(R.id.iv_main_qrcode, QRCodeActivity::class.java)
        // An unknown code only gives a toast; the screen stays open for the next scan.
        qrcode.scan("990000")
        waitForToast("用户不存在")
        qrcode.scan("880012")
        assertOpensDump(qrcode)
        assertEquals("u-card", userId())
    }

    @Test
    fun theBackKeyLeavesTheScannerScreen() {
        val qrcode = open(R.id.iv_main_qrcode, QRCodeActivity::class.java)
        // A back key needs both its down and its up event.
        qrcode.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        qrcode.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(qrcode.isFinishing)
    }

    @Test
    fun phoneScanShowsTheKioskQrCodeAndTheIotMessageOpensADump() {
        val scan = open(R.id.iv_main_scancode, ScanCodeActivity::class.java)
        val prefs = main.getSharedPreferences("ZTOExpress", 0)
        // The QR image must be a BitmapDrawable for decodeQrCode to read its pixels.
        val bitmap = (scan.findViewById<ImageView>(R.id.iv_scancode).drawable as BitmapDrawable).bitmap
        assertEquals(prefs.getString("qrCode", ""), decodeQrCode(bitmap))

        // Robolectric only records started services, so the IoT service is created by hand to
        // receive the topic's messages.
        val service = Robolectric.buildService(AliIOTService::class.java, Intent()).create()
        val topic = prefs.getString("ali_iot_topic", "")
        // Neither of the first two messages gives C55 a value, and no dump may open yet. Only the
        // third carries u-scan, the id userId() must then return.
        LinkKit.getInstance().deliver(topic, "C56:1;C55")
        LinkKit.getInstance().deliver(topic, "C56:C55")
        LinkKit.getInstance().deliver(topic, "C55:u-scan;C56:1")
        assertOpensDump(scan)
        assertEquals("u-scan", userId())
        // Destroyed here, since the Kiosk's stop() only tears down activities.
        service.destroy()
    }
}
