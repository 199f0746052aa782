/*
 * STAND-IN for the IoT cloud SDK (LinkKit) that connects the kiosk to its IoT platform, a server
 * that sends commands to machines. Nothing leaves the process: see LinkKit.
 */
package com.aliyun.alink.linkkit.api;

import com.aliyun.alink.dm.api.DeviceInfo;

public class LinkKitInitParams {
    public DeviceInfo deviceInfo;
}
