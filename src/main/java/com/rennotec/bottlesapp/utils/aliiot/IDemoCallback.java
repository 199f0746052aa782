/*
 * Marks a LinkKit connect listener type that adds no methods.
 */
package com.rennotec.bottlesapp.utils.aliiot;

import com.aliyun.alink.linkkit.api.ILinkKitConnectListener;

public interface IDemoCallback extends ILinkKitConnectListener {

}
