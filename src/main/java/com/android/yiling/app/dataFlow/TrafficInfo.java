/*
 * A plain mutable holder for one app's label, icon, package name and four long traffic counters,
 * with no logic beyond field access; rx and tx can be read back through getters, while rx_gprs and
 * tx_gprs only have setters here.
 */
package com.android.yiling.app.dataFlow;

import android.graphics.drawable.Drawable;

/**
 * Traffic of one installed app as TrafficInfoProvider reads it.
 */
public class TrafficInfo {
	private String appname;
	private Drawable icon;
	private String packname;
	private long rx;
	private long tx;
	/**
	 * Stored separately from rx and tx; nothing in this class sums the two pairs or derives one
	 * from the other.
	 */
	private long rx_gprs;
	private long tx_gprs;

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getPackname() {
		return packname;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	public long getRx() {
		return rx;
	}

	public void setRx(long rx) {
		this.rx = rx;
	}

	public long getTx() {
		return tx;
	}

	public void setTx(long tx) {
		this.tx = tx;
	}

	public void setRx_gprs(long rx_gprs) {
		this.rx_gprs = rx_gprs;
	}

	public void setTx_gprs(long tx_gprs) {
		this.tx_gprs = tx_gprs;
	}
}
