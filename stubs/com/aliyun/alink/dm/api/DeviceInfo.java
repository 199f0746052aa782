/*
 * STAND-IN for the IoT cloud SDK (LinkKit) that connects the kiosk to its IoT platform, a server
 * that sends commands to machines. Nothing leaves the process: see LinkKit.
 */
package com.aliyun.alink.dm.api;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
    public String productSecret;
}
