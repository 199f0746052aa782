package com.calnetec.toolkit;

/**
 * \ingroup api
 * 地址信息
 */
public class AddrInfo {
	/** 动态IP获取 */
	public static final int DHCP 	= 0;
	/** 静态IP地址 */
	public static final int STATIC	= 1;

	/**
	 * 设置IP类型.
	 * @param dhcp 动态IP获取 {@link #DHCP} / 静态IP地址 {@link #STATIC}
	 * @return 是否成功
	 * @throws IllegalArgumentException 参数非预定项时抛出
	 */
	public boolean setIpMode(int dhcp) {
		// Only DHCP (0) and STATIC (1) are accepted; any other value throws and leaves the current
		// mode unchanged, so the method never returns false.
		if (DHCP == dhcp || STATIC == dhcp)
			mMode = dhcp;
		else
			throw new IllegalArgumentException("Invalid mode");
		return true;
	}

	/**
	 * 获取IP类型
	 * @return IP类型
	 */
	public int getIpMode() {
		return mMode;
	}

	/**
	 * 设置IP地址
	 * @param addr IP地址
	 */
	public void setIpAddress(String addr) {
		mIpAddr = addr;
	}

	/**
	 * 获取IP地址
	 * @return IP地址
	 */
	public String getIpAddress() {
		return mIpAddr;
	}

	/**
	 * 设置子网掩码
	 * @param mask 格式: x.x.x.x
	 */
	public void setNetmask(String mask) {
		mNetmask = mask;
	}

	/**
	 * 获取子网掩码
	 * @return 子网掩码
	 */
	public String getNetmask() {
		return mNetmask;
	}

	/**
	 * 设置网关
	 * @param gateway 网关地址
	 */
	public void setGateway(String gateway) {
		mGateway = gateway;
	}

	/**
	 * 获取网关
	 * @return 网关地址
	 */
	public String getGateway() {
		return mGateway;
	}

	/**
	 * 设置DNS
	 * @param dns DNS地址
	 */
	public void setDns(String dns) {
		mDns = dns;
	}

	/**
	 * 获取DNS
	 * @return DNS地址
	 */
	public String getDns() {
		return mDns;
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("[");
		// Values outside 0 and 1 print as the raw number, though setIpMode cannot store them.
		str.append(0 == mMode ? "dhcp" : 1 == mMode ? "static" : "" + mMode);
		str.append("]");
		str.append(" ipaddr=");
		// Setters accept null, so null fields print as empty text rather than "null".
		str.append(mIpAddr != null ? mIpAddr : "");
		str.append(" netmask=");
		str.append(mNetmask != null ? mNetmask : "");
		str.append(" gateway=");
		str.append(mGateway != null ? mGateway : "");
		str.append(" dns=");
		str.append(mDns != null ? mDns : "");
		return str.toString();
	}

	/**
	 * Defaults give DHCP with empty strings, not nulls.
	 */
	private int mMode = DHCP;
	private String mIpAddr = "";
	private String mDns = "";
	private String mGateway = "";
	private String mNetmask = "";
};
