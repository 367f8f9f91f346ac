/*
 * Holds one doctor as an int id plus a vipId-vipName pair, with plain getters and setters that
 * store and return values unchanged.
 */
package com.android.yiling.app.model;

/**
 * One doctor (VIP) of a hospital, kept in T_DOCTOR_INFO.
 */
public class DoctorVO {
	private int id;
	private String vipId;
	private String vipName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public String getVipName() {
		return vipName;
	}

	public void setVipName(String vipName) {
		this.vipName = vipName;
	}
}
