/*
 * Wraps a native serial port, which is null when built with the no-argument constructor; every
 * method checks for that, treating close as a success and returning null streams. Closing
 * delegates to the native static close.
 */
package com.calnetec.toolkit;

import java.io.InputStream;
import java.io.OutputStream;

/** \ingroup api
 * 串口设备
 */
public final class SerialPort {
	SerialPort() {
		mBasePort = null;
	}

	SerialPort(com.implus.api.SerialPort port) {
		mBasePort = port;
	}

	/**
	 * 关闭串口
	 */
	public boolean close() {
		return null != mBasePort ? com.implus.api.SerialPort.close(mBasePort) : true;
	}

	/**
	 * 关闭串口
	 * @param port 串口对象
	 */
	public static boolean close(SerialPort port) {
		return null != port ? port.close() : true;
	}

	/** 获取串口输入流 **/
	public InputStream getInputStream() {
		return null != mBasePort ? mBasePort.getInputStream() : null;
	}

	/** 获取串口输出流 **/
	public OutputStream getOutputStream() {
		return null != mBasePort ? mBasePort.getOutputStream() : null;
	}

	private com.implus.api.SerialPort mBasePort;
};
