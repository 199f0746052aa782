/*
 * Runs the dump screen against a simulated serial port and server. A dump of three counted bottles
 * is posted, scored and shown on the completion screen. A full bin refuses the dump and ends it
 * when the screen is left. An end error keeps the screen open until the countdown closes it with
 * no delivery. setUp shortens every sound to 100 ms and stores the user id that the delivery must
 * carry.
 */
package com.rennotec.bottlesapp

import android.content.Intent
import android.os.Looper
import android.serialport.SerialPort
import android.widget.TextView

import com.rennotec.bottlesapp.serial.GetBaseCmdIF
import com.rennotec.bottlesapp.widget.ScaleImageButton
import com.sollevia.retrofitutilskt.rxbus.RxBus

import io.reactivex.functions.Consumer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DumpTest {
    private val kiosk = Kiosk()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // the host's part: Robolectric's media player plays any sound for 100 ms
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        main = kiosk.start()
        // The stored u-dump is the userId that aWholeDumpIsScoredAndShown expects in the delivery.
        main.getSharedPreferences("ZTOExpress", 0).edit().putString("userId", "u-dump").commit()
    }

    @After
    fun tearDown() = kiosk.stop()

    private fun startDump(): ActivityController<DumpActivity> =
        kiosk.launch(DumpActivity::class.java, Intent(main, DumpActivity::class.java))

    private fun DumpActivity.complete() = findViewById<ScaleImageButton>(R.id.iv_dump_complete).performClick()

    @Test
    fun aWholeDumpIsScoredAndShown() {
        val dump = startDump().get()
        waitUntil { dump.startAudioPlayer != null }
        // Three frames are pushed with the counts 1, 2 and 3 as their last byte. The count label
        // must then read 3, and the delivery carries weight 3 and a score of 3.
        for (count in 1..3) SerialPort.push(0x03, 0, count.toByte())
        waitUntil { dump.findViewById<TextView>(R.id.tv_bottle_count).text.toString() == "3" }
        dump.complete()

        waitUntil { dump.isFinishing }
        val delivery = kiosk.server.deliveries().single()
        assertEquals(main.getSharedPreferences("ZTOExpress", 0).getInt("deviceId", -1), delivery["deviceId"].asInt)
        assertEquals("u-dump", delivery["userId"].asString)
        // The inner orders are compared as compact JSON text, so their field order matters as well
        // as their values.
        assertEquals("""[{"innerOrder":0,"weight":3,"imageType":0}]""", delivery["deliverInnerOrders"].toString())

        val intent = shadowOf(dump).nextStartedActivity
        val complete = kiosk.launch(DumpCompleteActivity::class.java, intent).get()
        assertEquals("3积分", complete.findViewById<TextView>(R.id.tv_dump_score).text.toString())
        complete.findViewById<ScaleImageButton>(R.id.iv_dump).performClick()
        assertEquals(DumpActivity::class.java.name, shadowOf(complete).nextStartedActivity.component!!.className)
        assertTrue(complete.isFinishing)
    }

    @Test
    fun aFullBinClosesAndLeavingEndsTheDump() {
        val commands = ArrayList<Int>()
        // The consumer is registered before the dump starts so that it records the cmd of each
        // GetBaseCmdIF posted during startup and teardown.
        RxBus.getInstance().register(GetBaseCmdIF::class.java, Consumer { commands.add(it.cmd) })
        SerialPort.setNextStatus(1)
        val dump = startDump()
        waitForToast("已满桶，无法再投递")
        assertTrue(dump.get().isFinishing)
        // Driving the controller through pause, stop and destroy is what must post command 0x07 on
        // the bus.
        dump.pause().stop().destroy()
        waitUntil { commands.contains(0x07) }
    }

    @Test
    fun theCountdownEndsADumpWithoutBottlesAndAnEndErrorIsShown() {
        val dump = startDump().get()
        waitUntil { dump.startAudioPlayer != null }
        SerialPort.setNextStatus(2)
        dump.complete()
        waitForToast("投递结束异常，errorCode:2")
        // The end error leaves the screen open. Only 61 s of the countdown then end the dump, and
        // no delivery reaches the server.
        assertTrue(!dump.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitForToast("本次投递结束")
        assertTrue(dump.isFinishing)
        assertTrue(kiosk.server.deliveries().isEmpty())
    }
}
