/*
 * STAND-IN for the kiosk board's system SDK (com.implus.api), whose native library only exists on
 * the board. It keeps the settings it is given in memory, has no serial devices, answers the
 * watchdog calls with true and counts them so that a test can see them.
 */
package com.implus.api;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ImplusApi {

    private boolean mEthEnable = true;
    private boolean mWatchDogEnabled;
    private int mWatchDogFeeds;
    private int mDisplayDensity = 160;
    private final AddrInfo mEthAddrInfo = new AddrInfo();
    private final Map<Integer, Integer> mGpioValues = new HashMap<>();

    public String getApiVersion() { return "stand-in"; }
    public String getSystemVersion() { return "stand-in"; }
    public String getKernelVersion() { return System.getProperty("os.version"); }
    public boolean getEthEnable() { return mEthEnable; }
    public void setEthEnable(boolean on) { mEthEnable = on; }
    public String getEthMac() { return "00:00:00:00:00:00"; }
    public AddrInfo getEthAddrInfo() { return mEthAddrInfo; }
    public AddrInfo getMobileAddrInfo() { return null; }

    public void setEthIpAddress(String ipaddr, String netmask, String gateway, String dns1, String dns2) {
        mEthAddrInfo.set(1, ipaddr, netmask, gateway, dns1);
    }

    public void setEthDhcpMode() { mEthAddrInfo.set(0, "", "", "", ""); }
    public String getInternalStoragePath() { return System.getProperty("java.io.tmpdir"); }
    public String getStorageCardPath() { return null; }
    public String getUsbStoragePath() { return null; }
    public long getSystemMemory() { return Runtime.getRuntime().maxMemory(); }
    public void setLcdBackLight(boolean on) { }
    public void setSystemTime(long millis1970) { }
    public boolean gpioEnable(int port) { return mGpioValues.containsKey(port); }
    public void setGpioInputMode(int port) { mGpioValues.putIfAbsent(port, 0); }
    public void setGpioOutputMode(int port) { mGpioValues.putIfAbsent(port, 0); }
    public int getGpioValue(int port) { return mGpioValues.getOrDefault(port, 0); }
    public void setGpioValue(int port, int value) { mGpioValues.put(port, value); }

    /** The stand-in board has no serial devices: opening one fails. */
    public SerialPort openSerialPort(String path, int baudrate, int dataBits, int parity, int stopBits, int flowCtrl) {
        return null;
    }

    public boolean watchDogEnable() { mWatchDogEnabled = true; return true; }
    public boolean watchDogDisable() { mWatchDogEnabled = false; return true; }
    public boolean watchDogFeed() { mWatchDogFeeds++; return true; }
    public boolean isWatchDogEnabled() { return mWatchDogEnabled; }
    public int getWatchDogFeeds() { return mWatchDogFeeds; }

    public Bitmap screenCapture() { return null; }
    public void screenCapture(String savePath) { }
    public int getDisplayDensity() { return mDisplayDensity; }
    public void setDisplayDensity(int density) { mDisplayDensity = density; }
    public void showNavigationBar() { }
    public void hideNavigationBar() { }
    public void statusbarSlideShow(boolean enable) { }
    public void statusbarMaxIdle(int maxIdle) { }
    public void installApplication(String filePath) { }
    public void uninstallApplication(String packageName, boolean keepData) { }
    public void updateSystem(String updatePath) { }
    public void hardShutdown() { }
    public void softReboot() { }
    public void hardReboot() { }
    public void alarmPoweron(int beginSecs) { }
    public void suExec(String cmdline) { }
    public int getHdmiinStatus() { return 0; }
    public int getHdmiinResolution() { return 0; }
}
