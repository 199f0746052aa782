/*
 * Drives the admin login screen under Robolectric against the kiosk's server. A registered admin's
 * login leads to the system screen, whose QR code and door button are checked, while empty or
 * wrong credentials are answered with toasts. openAdmin starts the main screen first and launches
 * AdminActivity by explicit class name in that package, and login fills both fields and clicks the
 * button.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView

import com.rennotec.bottlesapp.widget.ScaleImageButton

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdminTest {
    private val kiosk = Kiosk()

    @After
    fun tearDown() = kiosk.stop()

    private fun openAdmin(): AdminActivity {
        val main = kiosk.start()
        return kiosk.launch(AdminActivity::class.java, Intent().setClassName(main.packageName, AdminActivity::class.java.name)).get()
    }

    private fun AdminActivity.login(account: String, password: String) {
        findViewById<EditText>(R.id.et_login_account).setText(account)
        findViewById<EditText>(R.id.et_login_psw).setText(password)
        findViewById<ScaleImageButton>(R.id.btn_login_in).performClick()
    }

    @Test
    fun anAdminLoginReachesTheSystemScreenWhichShowsTheBoardAndOpensTheDoor() {
        kiosk.server.addAdmin("admin", "s3cret")
        val admin = openAdmin()
        admin.login("admin", "s3cret")
        // The successful login finishes the admin screen. The test waits for that, then launches
        // the intent the admin screen started, expecting SystemActivity.
        waitUntil { admin.isFinishing }
        val system = kiosk.launch(SystemActivity::class.java, shadowOf(admin).nextStartedActivity).get()

        val bitmap = (system.findViewById<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap
        assertEquals("20190601", decodeQrCode(bitmap))

        system.findViewById<ScaleImageButton>(R.id.iv_open_inspection).performClick()
        waitForToast("巡检门已开启")
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        kiosk.server.addAdmin("admin", "s3cret")
        val admin = openAdmin()
        admin.login("", "")
        // The empty-field toasts are asserted right after each click, while the wrong-password
        // toast is awaited with waitForToast.
        assertEquals("请输入管理员账号", ShadowToast.getTextOfLatestToast())
        admin.login("admin", "")
        assertEquals("请输入管理员密码", ShadowToast.getTextOfLatestToast())
        admin.login("admin", "wrong")
        waitForToast("管理员账号或密码错误")
    }
}
