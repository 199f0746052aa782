/*
 * STAND-IN for the serial port of the kiosk's control board (android-serialport-api, a JNI
 * library that only loads on the board). Nothing is opened on the device: the streams lead to a
 * small in-process stand-in board that reads each command frame (head 0x0A, cmd, 2-byte total
 * length, data, CRC-16/MODBUS low byte first, tail '@') and answers with a reply frame of the same
 * command (head 0x0B): a board id for command 0x01, otherwise one status byte. The board talks at
 * 115200 baud; a port opened at another rate reaches it as noise, which it does not answer. A
 * test's own call can set the next status, silence the board, or make it send a frame by itself.
 */
package android.serialport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {

    /** The id the stand-in board answers to command 0x01 (four bytes, read by the app as hex). */
    public static final byte[] BOARD_ID = {0x20, 0x19, 0x06, 0x01};
    private static final int BOARD_BAUDRATE = 115200;

    private static volatile SerialPort sOpened;
    private static volatile int sNextStatus = 0;
    private static volatile boolean sAnswering = true;

    private static final byte[] EOF = new byte[0];
    private final LinkedBlockingQueue<byte[]> mToHost = new LinkedBlockingQueue<>();
    private final InputStream mInputStream = new BoardInputStream();
    private final OutputStream mOutputStream = new BoardOutputStream();
    private final int mBaudrate;

    /**
     * Opens nothing: the device, data bits, parity, stop bits and flags are ignored, whereas the
     * real library opens the device file and throws IOException when it cannot.
     */
    public SerialPort(File device, int baudrate, int dataBits, int parity, int stopBits, int flags)
            throws SecurityException, IOException {
        mBaudrate = baudrate;
        sOpened = this;
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    public OutputStream getOutputStream() {
        return mOutputStream;
    }

    /**
     * Only ends the input stream, unlike the real close, which closes the device file.
     */
    public void close() {
        mToHost.add(EOF);
        if (sOpened == this) {
            sOpened = null;
        }
    }

    /** The status byte of the board's next reply (0 ok, 1 failure); later replies go back to 0. */
    public static void setNextStatus(int status) {
        sNextStatus = status;
    }

    /** A silent board receives commands but answers none. */
    public static void setAnswering(boolean answering) {
        sAnswering = answering;
    }

    /** The board sends a frame by itself, e.g. a bottle count (0x03) or the device status (0x05). */
    public static void push(int cmd, byte... data) {
        SerialPort port = sOpened;
        if (port == null) {
            throw new IllegalStateException("serial port not opened");
        }
        port.mToHost.add(frame(0x0B, cmd, data));
    }

    static byte[] frame(int head, int cmd, byte[] data) {
        int length = data.length + 7;
        byte[] frame = new byte[length];
        frame[0] = (byte) head;
        frame[1] = (byte) cmd;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        System.arraycopy(data, 0, frame, 4, data.length);
        int crc = crc16(frame, length - 3);
        frame[length - 3] = (byte) crc;
        frame[length - 2] = (byte) (crc >> 8);
        frame[length - 1] = '@';
        return frame;
    }

    static int crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                boolean low = (crc & 1) == 1;
                crc >>>= 1;
                if (low) {
                    crc ^= 0xA001;
                }
            }
        }
        return crc;
    }

    /** Reads one whole command frame from what the host wrote and answers it. */
    private void onCommand(byte[] frame) {
        int length = frame.length;
        if (length < 7 || frame[0] != 0x0A || frame[length - 1] != '@'
                || ((frame[2] & 0xFF) << 8 | (frame[3] & 0xFF)) != length) {
            return;
        }
        int crc = crc16(frame, length - 3);
        if ((frame[length - 3] & 0xFF) != (crc & 0xFF) || (frame[length - 2] & 0xFF) != (crc >> 8)) {
            return;
        }
        if (!sAnswering || mBaudrate != BOARD_BAUDRATE) {
            return;
        }
        int cmd = frame[1] & 0xFF;
        byte[] data = cmd == 0x01 ? BOARD_ID : new byte[]{(byte) sNextStatus};
        sNextStatus = 0;
        mToHost.add(frame(0x0B, cmd, data));
    }

    private class BoardInputStream extends InputStream {
        private byte[] mChunk = new byte[0];
        private int mPos;

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (mChunk == EOF) {
                return -1;
            }
            if (mPos >= mChunk.length) {
                try {
                    mChunk = mToHost.take();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                mPos = 0;
                if (mChunk == EOF) {
                    return -1;
                }
            }
            int count = Math.min(len, mChunk.length - mPos);
            System.arraycopy(mChunk, mPos, b, off, count);
            mPos += count;
            return count;
        }
    }

    private class BoardOutputStream extends OutputStream {
        private byte[] mPending = new byte[0];

        @Override
        public void write(int b) {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            byte[] all = Arrays.copyOf(mPending, mPending.length + len);
            System.arraycopy(b, off, all, mPending.length, len);
            while (all.length >= 4) {
                int length = (all[2] & 0xFF) << 8 | (all[3] & 0xFF);
                if (all[0] != 0x0A || length < 7) {
                    all = Arrays.copyOfRange(all, 1, all.length);
                    continue;
                }
                if (all.length < length) {
                    break;
                }
                onCommand(Arrays.copyOf(all, length));
                all = Arrays.copyOfRange(all, length, all.length);
            }
            mPending = all;
        }
    }
}
