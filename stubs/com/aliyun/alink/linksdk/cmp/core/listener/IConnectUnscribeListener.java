/*
 * STAND-IN for the IoT cloud SDK (LinkKit) that connects the kiosk to its IoT platform, a server
 * that sends commands to machines. Nothing leaves the process: see LinkKit.
 */
package com.aliyun.alink.linksdk.cmp.core.listener;

import com.aliyun.alink.linksdk.tools.AError;

public interface IConnectUnscribeListener {
    void onSuccess();

    void onFailure(AError error);
}
