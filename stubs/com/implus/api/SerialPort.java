/*
 * STAND-IN for the board SDK's serial port type (see ImplusApi; the stand-in board opens none).
 */
package com.implus.api;

import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

    private final InputStream mInputStream;
    private final OutputStream mOutputStream;

    public SerialPort(InputStream inputStream, OutputStream outputStream) {
        mInputStream = inputStream;
        mOutputStream = outputStream;
    }

    public static boolean close(SerialPort port) {
        return true;
    }

    public InputStream getInputStream() { return mInputStream; }
    public OutputStream getOutputStream() { return mOutputStream; }
}
