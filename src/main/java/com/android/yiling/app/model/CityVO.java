package com.android.yiling.app.model;

/**
 * One city of a province, kept in T_CITY_INFO. toString returns city_name, the label shown in spinners.
 */
public class CityVO {
	private int id;
	private String city_id;
	private String city_name;
	/**
	 * Compare province_id with equals, not ==, as it is a String.
	 */
	private String province_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	/**
	 * Returns null until setCity_name is called. Changing this changes the spinner label.
	 */
	@Override
	public String toString() {
		return city_name;
	}
}
