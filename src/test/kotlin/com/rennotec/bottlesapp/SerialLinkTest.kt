package com.rennotec.bottlesapp

import com.mivedex.MySerialValidData
import com.rennotec.bottlesapp.serial.GetBaseCmdIF
import com.rennotec.bottlesapp.serial.GetCmdBottleCount
import com.rennotec.bottlesapp.serial.GetCmdDeviceStatus
import com.rennotec.bottlesapp.serial.MyBaseSerialRecv
import com.rennotec.bottlesapp.serial.SendCmdStartDump

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The frame format on the serial link: head, cmd, 2-byte length, data, CRC-16/MODBUS (low byte
 * first), tail '@'. The CRCs below were computed independently of the app.
 */
@RunWith(RobolectricTestRunner::class)
class SerialLinkTest {
    private fun hex(text: String) = text.split(" ").map { it.toInt(16).toByte() }.toByteArray()

    /**
     * Length 9 is 7 framing bytes plus 2 data bytes, here a bottle count of 7.
     */
    private val bottleCount7 = hex("0B 03 00 09 00 07 D4 A0 40")
    private val deviceStatus = hex("0B 05 00 09 19 3C 16 E3 40")

    private fun receive(vararg reads: ByteArray): List<GetBaseCmdIF> {
        val receiver = MyBaseSerialRecv()
        val validData = MySerialValidData()
        val frames = ArrayList<GetBaseCmdIF>()
        for (read in reads) {
            receiver.onReceive(validData, read, 0, read.size)
            // Frames completed by this read are taken out before the next read arrives.
            generateSequence { validData.poll() }.forEach { frames.add(receiver.adaptReceive(it)) }
        }
        return frames
    }

    @Test
    fun commandFrameBytes() {
        // One data byte, so the length is 7 + 1 = 8.
        assertArrayEquals(hex("0A 02 00 08 01 7B B9 40"), SendCmdStartDump().toBytes())
    }

    @Test
    fun aReplySplitOverTwoReadsIsJoined() {
        val frames = receive(bottleCount7.copyOfRange(0, 5), bottleCount7.copyOfRange(5, 9))
        assertEquals(7, (frames.single() as GetCmdBottleCount).bottleCount)
    }

    @Test
    fun aBadCrcIsDroppedAndAFalseHeadSkipped() {
        // Byte 6 is the CRC's low byte.
        val badCrc = bottleCount7.clone().also { it[6] = 0 }
        // A head byte with length 0xFFFF: the status frame behind it must still be found.
        val falseHead = hex("0B 0B FF FF")
        val frames = receive(badCrc + falseHead + deviceStatus)
        val status = frames.single() as GetCmdDeviceStatus
        assertEquals(25, status.deviceTemp)
        assertEquals(60, status.deviceCapacity)
    }
}
