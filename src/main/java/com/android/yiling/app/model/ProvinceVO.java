/*
 * Holds one province as plain fields with unchecked getters and setters.
 */
package com.android.yiling.app.model;

/**
 * One province, kept in T_PROVINCE_INFO. toString returns province_name, the label shown in spinners.
 */
public class ProvinceVO {
	private int id;
	private String province_id;
	private String province_name;
	/**
	 * phone_area is stored as text, so any leading zeros in the value are kept as given.
	 */
	private String phone_area;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getPhone_area() {
		return phone_area;
	}

	public void setPhone_area(String phone_area) {
		this.phone_area = phone_area;
	}

	/**
	 * If province_name was never set, this returns null.
	 */
	@Override
	public String toString() {
		return province_name;
	}
}
