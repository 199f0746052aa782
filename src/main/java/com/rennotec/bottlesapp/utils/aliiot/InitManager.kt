/*
 * Starts and stops the LinkKit connection for one device. init fills a DeviceInfo from the given
 * keys, registers the push listener and then initializes LinkKit, which reports through the
 * callback; unInit removes the listener and deinitializes. Each pushed message's bytes are decoded
 * with the platform default charset and sent on RxBus as a String.
 */
package com.rennotec.bottlesapp.utils.aliiot

import android.content.Context

import com.aliyun.alink.dm.api.DeviceInfo
import com.aliyun.alink.linkkit.api.LinkKit
import com.aliyun.alink.linkkit.api.LinkKitInitParams
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener
import com.sollevia.retrofitutilskt.rxbus.RxBus

/**
 * Connects the device to the IoT platform; each downstream message goes to RxBus as a String.
 */
object InitManager {

    /**
     * A single instance, so unInit removes exactly the listener that init added; data that is not
     * a ByteArray throws ClassCastException here.
     */
    private val mNotifyListener = IConnectNotifyListener { _, _, message ->
        RxBus.getInstance().send(String(message.data as ByteArray))
    }

    fun init(context: Context, productKey: String, deviceName: String, deviceSecret: String,
             productSecret: String, callback: IDemoCallback) {
        val params = LinkKitInitParams()
        params.deviceInfo = DeviceInfo().apply {
            this.productKey = productKey
            this.deviceName = deviceName
            this.deviceSecret = deviceSecret
            this.productSecret = productSecret
        }
        LinkKit.getInstance().registerOnPushListener(mNotifyListener)
        LinkKit.getInstance().init(context, params, callback)
    }

    fun unInit() {
        LinkKit.getInstance().unRegisterOnPushListener(mNotifyListener)
        LinkKit.getInstance().deinit()
    }
}
