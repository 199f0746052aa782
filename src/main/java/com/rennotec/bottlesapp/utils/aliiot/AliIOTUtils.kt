/*
 * Wraps the LinkKit IoT SDK. connectIOT hands the device credentials and callback to InitManager,
 * and destroyIOT asks InitManager to tear that setup down. Topic subscribe and unsubscribe
 * requests are sent through the LinkKit singleton, with results reported to the caller's listener.
 */
package com.rennotec.bottlesapp.utils.aliiot

import android.content.Context

import com.aliyun.alink.linkkit.api.LinkKit
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttSubscribeRequest
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener

class AliIOTUtils {
    companion object{
        /***
         * 连接阿里云平台并进行初始化
         */
        fun connectIOT(
            context: Context,
            productKey: String,
            deviceName: String,
            deviceSecret: String,
            productSecret: String,
            topic: String,
            mIDemoCallback: IDemoCallback
        ) {
            InitManager.init(
                context,
                productKey, deviceName, deviceSecret, productSecret,
                mIDemoCallback
            )
        }

        /*订阅主题*/
        fun subscribeTopic(topic: String, mIConnectSubscribeListener: IConnectSubscribeListener) {
            val subscribeRequest = MqttSubscribeRequest()
            subscribeRequest.topic = topic
            subscribeRequest.isSubscribe = true
            // QoS 0 means at-most-once MQTT delivery, with no acknowledgement or retry for
            // messages on this topic.
            subscribeRequest.qos = 0
            LinkKit.getInstance().subscribe(subscribeRequest, mIConnectSubscribeListener)
        }

        /*取消订阅主题*/
        fun unSubscribeTopic(
            topic: String,
            mIConnectUnscribeListener: IConnectUnscribeListener
        ) {
            val unsubRequest = MqttSubscribeRequest()
            unsubRequest.topic = topic
            // The same request type is used for both directions. Setting isSubscribe to false
            // marks it as an unsubscribe, and the listener reports the outcome.
            unsubRequest.isSubscribe = false
            LinkKit.getInstance().unsubscribe(unsubRequest, mIConnectUnscribeListener)
        }

        /*退出当前页面清理阿里云IOT相关信息*/
        fun destroyIOT() {
            // Clears the SDK state that connectIOT set up through InitManager.
            InitManager.unInit()
        }
    }
}
