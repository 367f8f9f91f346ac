/*
 * Holds one hospital record as plain fields with getters and setters that store values unchanged.
 * Province and city each appear twice, as a code and as a name, and the two are kept in separate
 * fields.
 */
package com.android.yiling.app.model;

/**
 * One hospital (terminal customer), kept in T_TERMINAL_CUSTOMER_INFO. toString returns hospName, the
 * label shown in spinners.
 */
public class TerminalCustomerVO {
	private int id;
	private String sellerCode;
	private String hospId;
	private String hospName;
	private String province;
	private String provinceName;
	private String city;
	private String cityName;
	/**
	 * remark starts as an empty string, so getRemark returns "" rather than null, unless a caller
	 * passes null to setRemark.
	 */
	private String remark = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * If hospName is unset, this returns null.
	 */
	@Override
	public String toString() {
		return hospName;
	}
}
