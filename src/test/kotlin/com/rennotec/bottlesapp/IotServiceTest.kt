/*
 * Tests the update path of AliIOTService and the board watchdog. setUp serves a fixed 50000-byte
 * apk at /bottles.apk, reads the IoT topic from preferences, and gives the installed app and the
 * expected update file the same signature in the shadow package manager. Each update test builds
 * the service and delivers a C100 message carrying a URL on that topic through LinkKit. It then
 * checks the install intent, the signature refusal, or the failure toast.
 */
package com.rennotec.bottlesapp

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import android.widget.ProgressBar

import com.aliyun.alink.linkkit.api.LinkKit
import com.implus.api.NativeLib
import com.rennotec.bottlesapp.service.AliIOTService
import com.sun.net.httpserver.HttpServer

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The update server listens on a free port of the loopback address. The app and the updates are
 * signed alike unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class IotServiceTest {
    private val kiosk = Kiosk()
    private val apk = ByteArray(50000) { (it % 127).toByte() }
    private lateinit var updates: HttpServer
    private lateinit var service: ServiceController<AliIOTService>
    private lateinit var topic: String
    private lateinit var url: String

    @Before
    fun setUp() {
        updates = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        updates.createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/bottles.apk"
            // Any other path gets a 404 with length -1, which HttpServer treats as having no body;
            // the missing.apk request relies on this.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) apk.size.toLong() else -1)
            exchange.responseBody.use { if (found) it.write(apk) }
        }
        updates.start()
        url = "http://127.0.0.1:${updates.address.port}"
        val main = kiosk.start()
        topic = main.getSharedPreferences("ZTOExpress", 0).getString("ali_iot_topic", "")!!
        // The signature is set on the installed package info so that it can be compared with the
        // archive info that signUpdate registers.
        shadowOf(main.packageManager).getInternalMutablePackageInfo(main.packageName).signatures = arrayOf(Signature("0a0b"))
        signUpdate("0a0b")
    }

    private fun signUpdate(signature: String) {
        val application = RuntimeEnvironment.getApplication()
        // The archive info is keyed by the path where the finished download is expected, so it
        // applies only once the file exists at apk/bottles_update.apk.
        shadowOf(application.packageManager).setPackageArchiveInfo(File(updateFolder(), "bottles_update.apk").path,
            PackageInfo().apply { packageName = application.packageName; signatures = arrayOf(Signature(signature)) })
    }

    @After
    fun tearDown() {
        // service is lateinit and the watchdog test never sets it, so it is destroyed only when it
        // has been initialized.
        if (::service.isInitialized) service.destroy()
        updates.stop(0)
        kiosk.stop()
    }

    private fun updateFolder() = File(RuntimeEnvironment.getApplication().externalCacheDir ?: RuntimeEnvironment.getApplication().cacheDir, "apk")

    @Test
    fun anUpdateMessageDownloadsTheApkAndHandsItToTheInstaller() {
        service = Robolectric.buildService(AliIOTService::class.java, Intent()).create()
        LinkKit.getInstance().deliver(topic, "C100:$url/bottles.apk")
        val application = RuntimeEnvironment.getApplication()
        // The test peeks rather than takes, so the ACTION_VIEW intent stays queued for
        // nextStartedActivity on the following line.
        waitUntil { shadowOf(application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }

        val install = shadowOf(application).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        val file = File(install.data!!.path!!)
        assertEquals(File(updateFolder(), "bottles_update.apk"), file)
        assertArrayEquals(apk, file.readBytes())
        val progress = ShadowAlertDialog.getLatestAlertDialog().findViewById<ProgressBar>(R.id.update_progress)
        assertEquals(apk.size, progress.max)
        assertEquals(apk.size, progress.progress)
    }

    @Test
    fun anUpdateSignedWithAnotherKeyIsNotInstalled() {
        signUpdate("0c0d")
        service = Robolectric.buildService(AliIOTService::class.java, Intent()).create()
        LinkKit.getInstance().deliver(topic, "C100:$url/bottles.apk")
        // The file is awaited first, so the null check below runs only after the download has
        // finished.
        waitUntil { File(updateFolder(), "bottles_update.apk").exists() }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    @Test
    fun aFailedDownloadIsToastedAndLeavesNoFile() {
        service = Robolectric.buildService(AliIOTService::class.java, Intent()).create()
        // A URL with no scheme makes the download fail, and only the prefix of that toast is
        // checked.
        LinkKit.getInstance().deliver(topic, "C100:127.0.0.1/bottles.apk")
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Download failed: ") == true }
        LinkKit.getInstance().deliver(topic, "C100:$url/missing.apk")
        waitForToast("Download failed: HTTP 404")
        assertFalse((ShadowAlertDialog.getLatestDialog() as AlertDialog).isShowing)
        assertEquals(0, updateFolder().list()!!.count { it.startsWith("bottles_update_downloading_") })
    }

    @Test
    fun aDevbuilderBoardFeedsTheWatchdogUntilTheServiceEnds() {
        val user = Build.USER
        // Build.USER is swapped by reflection and restored in finally, so later tests see the real
        // value even if an assertion fails.
        ReflectionHelpers.setStaticField(Build::class.java, "USER", "devbuilder")
        try {
            val board = NativeLib.load(null, null)
            val dogService = Robolectric.buildService(AliIOTService::class.java, Intent()).create()
            // The watchdog must be fed at least once while the service lives, and destroying the
            // service must disable it.
            waitUntil { board.watchDogFeeds > 0 }
            assertTrue(board.isWatchDogEnabled)
            dogService.destroy()
            assertFalse(board.isWatchDogEnabled)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "USER", user)
        }
    }
}
