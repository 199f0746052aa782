/*
 * STAND-IN for the IoT cloud SDK (LinkKit) that connects the kiosk to its IoT platform, a server
 * that sends commands to machines. Nothing leaves the process: see LinkKit.
 */
package com.aliyun.alink.linksdk.cmp.core.listener;

import com.aliyun.alink.linksdk.cmp.core.base.AMessage;

public interface IConnectNotifyListener {
    void onNotify(String connectId, String topic, AMessage message);
}
