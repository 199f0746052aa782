/*
 * STAND-IN for the board SDK's address record (see ImplusApi).
 */
package com.implus.api;

public class AddrInfo {

    private int mIpMode;
    private String mIpAddress = "";
    private String mNetmask = "";
    private String mGateway = "";
    private String mDns1 = "";

    void set(int ipMode, String ipAddress, String netmask, String gateway, String dns1) {
        mIpMode = ipMode;
        mIpAddress = ipAddress;
        mNetmask = netmask;
        mGateway = gateway;
        mDns1 = dns1;
    }

    public int getIpMode() { return mIpMode; }
    public String getIpAddress() { return mIpAddress; }
    public String getNetmask() { return mNetmask; }
    public String getGateway() { return mGateway; }
    public String getDns1() { return mDns1; }
}
