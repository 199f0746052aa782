/*
 * Checks face login from the main screen. Camera permission is granted and a back and a front
 * camera are registered. The face screen must open the front one, send a preview frame to the
 * server as a base64 JPEG, toast for an unknown face and stay open, and then open a dump for the
 * same frame once the server knows that image.
 */
package com.rennotec.bottlesapp

import android.Manifest
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.util.Base64
import android.widget.ImageView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera

/**
 * Native graphics, so that the frame is really encoded as a JPEG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceTest {
    private val kiosk = Kiosk()

    @After
    fun tearDown() = kiosk.stop()

    @Test
    fun anUnknownFaceIsRejectedAndALaterFrameOfARegisteredFaceOpensADump() {
        val main = kiosk.start()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        main.findViewById<ImageView>(R.id.iv_main_face).performClick()
        val face = kiosk.launch(FaceActivity::class.java, shadowOf(main).nextStartedActivity).get()
        assertEquals("the front camera", 1, ShadowCamera.getLastOpenedCameraId())

        val camera = face.mCamera!!
        val size = camera.parameters.previewSize
        // The frame holds width times height times 3/2 bytes, for example 460800 for 640 by 480,
        // with byte values cycling from 0 to 250.
        val frame = ByteArray(size.width * size.height * 3 / 2) { (it % 251).toByte() }
        shadowOf(camera).invokePreviewCallback(frame)
        waitForToast("未识别到注册用户")
        assertFalse(face.isFinishing)
        val image = kiosk.server.faceRequests().single()
        val jpeg = Base64.decode(image, Base64.DEFAULT)
        // Decoding the JPEG that was sent and comparing its width with the preview width shows the
        // frame was encoded at full size.
        assertEquals(size.width, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).width)

        // The exact base64 image the server received is registered, so the second, identical frame
        // must match it.
        kiosk.server.addFace(image, "u-face")
        shadowOf(camera).invokePreviewCallback(frame)
        waitUntil { face.isFinishing }
        assertEquals(DumpActivity::class.java.name, shadowOf(face).nextStartedActivity.component!!.className)
        assertEquals("u-face", main.getSharedPreferences("ZTOExpress", 0).getString("userId", ""))
    }
}
