/*
 * Exposes device control (versions, Ethernet and mobile addressing, storage paths, memory,
 * backlight, clock, GPIO, serial ports, watchdog, screen capture and density, navigation bar, app
 * install, system update, power and HDMI queries) through one object that holds an ImplusApi
 * loaded at construction. Nearly every method passes its arguments straight to that ImplusApi and
 * returns its result unchanged. Two paths adapt results: address queries go through
 * convertAddrInfo into this package's AddrInfo, and serial opens wrap the returned port in this
 * package's SerialPort. The only state kept here is the loaded API.
 */
package com.calnetec.toolkit;

import android.content.Context;
import android.graphics.Bitmap;

import com.implus.api.ImplusApi;
import com.implus.api.NativeLib;

import java.util.Date;

/** 系统功能控制入口 **/
public final class Calnetec {
	/**
	 * Set once in the constructor and never null afterwards, because the constructor throws rather
	 * than leave it unset.
	 */
	private final ImplusApi mImplusApi;
	
	/**
	 * Package-private, so outside callers go through create. A null result from NativeLib.load
	 * aborts construction with NullPointerException, so no instance without a loaded API is ever
	 * returned.
	 */
	Calnetec(Context context) {
		mImplusApi = NativeLib.load(context, null);
		if (null == mImplusApi)
			throw new NullPointerException("Cannot load manager");
	}

	/**
	 * 获取实例
	 * @param context 上下文
	 * @return 实例对象
	 */
	public static Calnetec create(Context context) {
		// Builds a fresh instance on each call, which runs NativeLib.load again; a load failure
		// surfaces here as the constructor's NullPointerException.
		return new Calnetec(context);
	}

	/** 获取底层接口版本 **/
	public String getApiVersion() {
		return mImplusApi.getApiVersion();
	}
	
	/** 获取系统版本 **/
	public String getSystemVersion() {
		return mImplusApi.getSystemVersion();
	}
	
	/** 获取Linux内核版本 **/
	public String getKernelVersion() {
		return mImplusApi.getKernelVersion();
	}
	
	/** 是否启用了以太网 **/
	public boolean getEthEnable() {
		return mImplusApi.getEthEnable();
	}
	
	/** 设置以太网启用状态 **/
	public void setEthEnable(boolean eth_on) {
		mImplusApi.setEthEnable(eth_on);
	}

	/** 获取以太网MAC地址 **/
	public String getEthMac() {
		return mImplusApi.getEthMac();
	}
	
	/** 获取以太网IP地址信息 **/
	public AddrInfo getEthAddrInfo() {
		// A null result from the native query yields null here, since convertAddrInfo returns null
		// for null input.
		return convertAddrInfo(mImplusApi.getEthAddrInfo());
	}
	
	/** 设置以太网IP地址 **/
	public void setEthIpAddress(String ipaddr, String netmask, String gateway, String dns) {
		// Only one DNS server is taken; null is forwarded as the fifth argument.
		mImplusApi.setEthIpAddress(ipaddr, netmask, gateway, dns, null);
	}
	
	/** 以太网IP地址设为DHCP方式 **/
	public void setEthDhcpMode() {
		mImplusApi.setEthDhcpMode();
	}

	/** 获取移动网络的IP地址信息 **/
	public AddrInfo getMobileAddrInfo() {
		return convertAddrInfo(mImplusApi.getMobileAddrInfo());
	}
	
	/**
	 * Copies a native address record into a new AddrInfo, or returns null for null input. Mode 0
	 * maps to DHCP and 1 to STATIC; any other value is handed unchanged to setIpMode, which
	 * accepts only those two and throws IllegalArgumentException otherwise. Only the first DNS
	 * entry (getDns1) is carried over.
	 */
	private static AddrInfo convertAddrInfo(com.implus.api.AddrInfo baseAddrInfo) {
		int mode;
		AddrInfo aminfo;
		if (null == baseAddrInfo)
			return null;
		aminfo = new AddrInfo();
		if (baseAddrInfo.getIpMode() == 0)
			mode = AddrInfo.DHCP;
		else if (baseAddrInfo.getIpMode() == 1)
			mode = AddrInfo.STATIC;
		else
			mode = baseAddrInfo.getIpMode();
		aminfo.setIpMode(mode);
		aminfo.setIpAddress(baseAddrInfo.getIpAddress());
		aminfo.setNetmask(baseAddrInfo.getNetmask());
		aminfo.setGateway(baseAddrInfo.getGateway());
		aminfo.setDns(baseAddrInfo.getDns1());
		return aminfo;
	}

	/** 获取系统内置存储路径 **/
	public String getInternalStoragePath() {
		return mImplusApi.getInternalStoragePath();
	}
	
	/** 获取外置SDCARD存储路径 **/
	public String getStorageCardPath() {
		return mImplusApi.getStorageCardPath();
	}
	
	/** 获取外置USB设备存储路径 **/
	public String getUsbStoragePath() {
		return mImplusApi.getUsbStoragePath();
	}
	
	/** 获取系统物理内存大小 **/
	public long getSystemMemory() {
		return mImplusApi.getSystemMemory();
	}

	/** 设置屏幕背光状态 **/
	public void setLcdBackLight(boolean on) {
		mImplusApi.setLcdBackLight(on);
	}

	/** 设置系统时间 **/
	public void setSystemTime(long millis1970) {
		mImplusApi.setSystemTime(millis1970);
	}
	
	/** 设置系统时间 **/
	public void setSystemTime(Date dateTime) {
		// Converts to milliseconds since 1970 via getTime, matching the long overload; a null date
		// throws NullPointerException here.
		mImplusApi.setSystemTime(dateTime.getTime());
	}

	/** 获取GPIO引脚使能状态 **/
	public boolean gpioEnable(int port) {
		return mImplusApi.gpioEnable(port);
	}

	/** 设置GPIO引脚为输入状态 **/
	public void setGpioInputMode(int port) {
		mImplusApi.setGpioInputMode(port);
	}

	/** 设置GPIO引脚为输出状态 **/
	public void setGpioOutputMode(int port) {
		mImplusApi.setGpioOutputMode(port);
	}

	/** 获取GPIO引脚当前状态(电平) **/
	public int getGpioValue(int port) {
		return mImplusApi.getGpioValue(port);
	}

	/** 设置GPIO引脚电平 **/
	public void setGpioValue(int port, int value) {
		mImplusApi.setGpioValue(port, value);
	}

	/** 打开串口 **/
	public SerialPort openSerialPort(String dev_path,
									 int baudrate,
									 int data_bits,
									 int parity,
									 int stop_bits,
									 int flow_ctrl) {
		com.implus.api.SerialPort port =
				mImplusApi.openSerialPort(dev_path, baudrate, data_bits, parity, stop_bits, flow_ctrl);
		// A null native port becomes null rather than a wrapper, so callers must check before use.
		return null != port ? new SerialPort(port) : null;
	}

	/**打开串口
	 * @param dev_path 串口
	 * @param baudrate 波特率
	 * @return 成功返回串口对象，失败返回null
	 */
	public SerialPort openSerialPort(String dev_path, int baudrate){
		// Fills in 8 data bits, parity 0, 1 stop bit and flow control 0.
		return this.openSerialPort(dev_path,baudrate,8,0,1,0);
	}


	/** 使能watch dog **/
	public boolean watchDogEnable() {
		return mImplusApi.watchDogEnable();
	}

	/** 关闭watch dog **/
	public boolean watchDogDisable() {
		return mImplusApi.watchDogDisable();
	}

	/** 喂狗 **/
	public boolean watchDogFeed() {
		return mImplusApi.watchDogFeed();
	}

	/** 屏幕截图 **/
	public Bitmap screenCapture() {
		return mImplusApi.screenCapture();
	}

	/** 截图并保存到指定路径 **/
	public void screenCapture(String savePath) {
		mImplusApi.screenCapture(savePath);
	}

	/** 获取当前LCD像素密度 **/
	public int getDisplayDensity() {
		return mImplusApi.getDisplayDensity();
	}

	/** 设置LCD像素密度 **/
	public void setDisplayDensity(int density) {
		mImplusApi.setDisplayDensity(density);
	}

	/** 显示状态栏 **/
	public void showNavigationBar() {
		mImplusApi.showNavigationBar();
	}

	/** 隐藏状态栏 **/
	public void hideNavigationBar() {
		mImplusApi.hideNavigationBar();
	}

	/** 状态栏自动隐藏 **/
	public void navigationBarSlideShow(boolean enable) {
		mImplusApi.statusbarSlideShow(enable);
	}

	/** 状态栏显示最大空闲时间 **/
	public void navigationBarMaxIdle(int max_idle) {
		mImplusApi.statusbarMaxIdle(max_idle);
	}

	/** 安装APK **/
	public void installApplication(String filePath) {
		mImplusApi.installApplication(filePath);
	}

	/** 卸载应用程序 **/
	public void uninstallApplication(final String packageName) {
		mImplusApi.uninstallApplication(packageName, false);
	}

	/** 静默升级通道 **/
	public void updateSystem(String updatePath) {
		mImplusApi.updateSystem(updatePath);
	}

	/** 硬关机 **/
	public void hardShutdown() {
		mImplusApi.hardShutdown();
	}
	
	/** 软重启 **/
	public void softReboot() {
		mImplusApi.softReboot();
	}
	
	/** 硬重启 **/
	public void hardReboot() {
		mImplusApi.hardReboot();
	}

	/** 定时开机，从现在开始begin_secs秒以后一次性开机 **/
	public void alarmPoweron(int begin_secs) {
		mImplusApi.alarmPoweron(begin_secs);
	}
	
	/** 执行带 su 权限的命令 **/
	public void suExec(String cmdline) {
		mImplusApi.suExec(cmdline);
	}
	
	/** 获取Hdmi接口连接状态 **/
	public int getHdmiinStatus() {
		return mImplusApi.getHdmiinStatus();
	}
	
	/** 获取Hdmi接口连接时的分辨率 **/
	public int getHdmiinResolution() {
		return mImplusApi.getHdmiinResolution();
	}
}
