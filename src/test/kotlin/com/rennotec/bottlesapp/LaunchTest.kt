/*
 * Launches MainActivity through the manifest's launcher entry and prints the text and view ids of
 * its first screen. It then checks the header, the four verification buttons, the started
 * AliIOTService and the registration values in the ZTOExpress preferences. Those values are
 * compared with what BackendServer issues for board id 20190601, which is the four bytes the test
 * serial port answers to command 0x01, written in hex.
 */
package com.rennotec.bottlesapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.rennotec.bottlesapp.service.AliIOTService

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its launcher does, with the stand-ins of stubs/, and prints its first screen.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own BackendServer and
     * serial port settings (answering, next status 0).
     */
    private val kiosk = Kiosk()

    @After
    fun tearDown() = kiosk.stop()

    @Test
    fun launcherShowsTheFourVerificationButtonsAndTheTimeHeader() {
        // start() returns only after MainActivity has started a service, and waits up to 8 s for
        // it.
        val activity = kiosk.start()
        val screen = StringBuilder()
        describe(activity.window.decorView, screen)
        println("--- first screen ---\n$screen")

        assertEquals("选择验证方式", activity.findViewById<TextView>(R.id.tv_titile).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_main_face).visibility)
        listOf(R.id.iv_main_scancode, R.id.iv_main_qrcode, R.id.iv_main_phone).forEach {
            assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility)
        }
        // The clock must show two digits, a colon and two digits, for example 09:05.
        assert(activity.findViewById<TextView>(R.id.tv_time).text.matches(Regex("\\d\\d:\\d\\d")))
        // Kiosk.start only peeked at this service; nextStartedService removes it from
        // Robolectric's list, and its component must name AliIOTService.
        assertEquals(AliIOTService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)

        // the board's id went to the server, which registered the device and its IoT credentials
        val prefs = activity.getSharedPreferences("ZTOExpress", 0)
        assertEquals("20190601", prefs.getString("boardId", ""))
        // BackendServer numbers boards from 1001, but the test reads the id back rather than
        // assuming that value.
        val deviceId = prefs.getInt("deviceId", -1)
        assertEquals(kiosk.server.url() + "scan?deviceId=$deviceId", prefs.getString("qrCode", ""))
        val productKey = prefs.getString("ali_iot_productkey", "")
        // The topic joins the product key with the device name BackendServer builds, "bottle_"
        // plus the board id.
        assertEquals("/$productKey/bottle_20190601/user/get", prefs.getString("ali_iot_topic", ""))
        // Each secret BackendServer issues is a random UUID with its four hyphens removed, so 36 −
        // 4 = 32 characters.
        assertEquals(32, prefs.getString("ali_iot_devicesecret", "")!!.length)
        assertEquals(32, prefs.getString("ali_iot_productSecret", "")!!.length)
    }

    /**
     * Depth-first walk. An invisible view is skipped with its whole subtree, because the return
     * comes before the recursion.
     */
    private fun describe(view: View, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        // View.NO_ID is -1, and getResourceEntryName throws for an id that is not a resource, so
        // only positive ids are named.
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else null
        // Text views print as "id: text", or as "text: ..." when they have no id. Other named
        // leaves print as [id], and view groups print nothing of their own.
        if (view is TextView && view.text.isNotEmpty()) out.append("${id ?: "text"}: ${view.text}\n")
        else if (id != null && view !is ViewGroup) out.append("[$id]\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
    }
}
