/*
 * Opens each of seven screens twice from the main screen. The first time it clicks the back area
 * and checks that the screen finishes. The second time it advances the main looper's clock to
 * check that the screen is still open at 59 seconds and closed by 61.
 */
package com.rennotec.bottlesapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/**
 * Every screen with the header's countdown closes itself when it runs out, and its back area
 * closes it too. (The dump screen ends a dump instead: see DumpTest.)
 */
@RunWith(RobolectricTestRunner::class)
class CountdownTest {
    private val kiosk = Kiosk()

    @After
    fun tearDown() = kiosk.stop()

    @Test
    fun theCountdownAndTheBackAreaCloseEachScreen() {
        val main = kiosk.start()
        val screens = listOf(PhoneActivity::class.java, QRCodeActivity::class.java, ScanCodeActivity::class.java,
            FaceActivity::class.java, AdminActivity::class.java, SystemActivity::class.java, DumpCompleteActivity::class.java)
        for (screen in screens) {
            // One intent serves every screen. Its scoreTotal extra has the same form that DumpTest
            // reads from DumpCompleteActivity's score text.
            val intent = Intent(main, screen).putExtra("scoreTotal", "2积分")
            val backed: Activity = kiosk.launch(screen, intent).get()
            backed.findViewById<View>(R.id.layout_back).performClick()
            assertTrue("${screen.simpleName} back", backed.isFinishing)

            // A fresh launch is needed for the timing check, because the first instance has
            // already finished.
            val timed: Activity = kiosk.launch(screen, intent).get()
            // Idling 59 s and then 2 s more brackets the timeout between 59 and 61 seconds of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
            assertTrue("${screen.simpleName} still open at 59 s", !timed.isFinishing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue("${screen.simpleName} countdown", timed.isFinishing)
        }
    }
}
