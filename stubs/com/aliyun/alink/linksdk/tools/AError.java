/*
 * STAND-IN for the IoT cloud SDK (LinkKit) that connects the kiosk to its IoT platform, a server
 * that sends commands to machines. Nothing leaves the process: see LinkKit.
 */
package com.aliyun.alink.linksdk.tools;

public class AError {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
