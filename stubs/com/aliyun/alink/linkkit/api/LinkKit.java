/*
 * STAND-IN for the IoT cloud SDK (LinkKit). Nothing leaves the process: init answers onInitDone
 * when product key, device name and device secret are set and onError otherwise; subscribe and
 * unsubscribe answer onSuccess; a test's own call to deliver hands a downstream message to the
 * registered push listener, as the cloud would.
 */
package com.aliyun.alink.linkkit.api;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttSubscribeRequest;
import com.aliyun.alink.linksdk.cmp.core.base.AMessage;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener;
import com.aliyun.alink.linksdk.tools.AError;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class LinkKit {

    /** The code onError gives when the device credentials are missing. */
    public static final int ERROR_INVALID_PARAMS = 1101;

    private static final LinkKit sInstance = new LinkKit();

    private IConnectNotifyListener mPushListener;
    private final Set<String> mTopics = new HashSet<>();

    public static LinkKit getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, LinkKitInitParams params, ILinkKitConnectListener listener) {
        DeviceInfo info = params.deviceInfo;
        if (info == null || TextUtils.isEmpty(info.productKey) || TextUtils.isEmpty(info.deviceName)
                || TextUtils.isEmpty(info.deviceSecret)) {
            AError error = new AError();
            error.setCode(ERROR_INVALID_PARAMS);
            error.setMsg("device info incomplete");
            listener.onError(error);
            return;
        }
        listener.onInitDone(null);
    }

    public synchronized void registerOnPushListener(IConnectNotifyListener listener) {
        mPushListener = listener;
    }

    public synchronized void unRegisterOnPushListener(IConnectNotifyListener listener) {
        if (mPushListener == listener) {
            mPushListener = null;
        }
    }

    public synchronized void subscribe(MqttSubscribeRequest request, IConnectSubscribeListener listener) {
        mTopics.add(request.topic);
        listener.onSuccess();
    }

    public synchronized void unsubscribe(MqttSubscribeRequest request, IConnectUnscribeListener listener) {
        mTopics.remove(request.topic);
        listener.onSuccess();
    }

    public synchronized void deinit() {
        mTopics.clear();
    }

    /** The cloud sends payload on topic: the push listener gets it if the topic is subscribed. */
    public void deliver(String topic, String payload) {
        IConnectNotifyListener listener;
        synchronized (this) {
            listener = mTopics.contains(topic) ? mPushListener : null;
        }
        if (listener != null) {
            AMessage message = new AMessage();
            message.data = payload.getBytes(StandardCharsets.UTF_8);
            listener.onNotify("LINK_PERSISTENT", topic, message);
        }
    }
}
